// Compile-only stand-in for the ads SDK's object graph.
package sdk;

public class SdkSource {
}
