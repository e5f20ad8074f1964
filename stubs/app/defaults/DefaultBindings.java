// Compile-only stand-in for the ads SDK's object graph.
package app.defaults;

public class DefaultBindings {
    public static Object cacheElement;

    public static Object threadFactory;
}
