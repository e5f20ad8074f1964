// Compile-only stand-in for the ads SDK's object graph.
package core;

public class CoreModule {
}
