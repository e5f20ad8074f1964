// Compile-only stand-in for the ads SDK's object graph.
package base;

public class BaseModule {
    public static Object defaultRouterEntry;
}
