// Compile-only stand-in for the ads SDK's object graph.
package platform;

public class PlatformModule {
}
