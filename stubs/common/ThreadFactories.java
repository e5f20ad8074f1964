// Compile-only stand-in for the ads SDK's object graph.
package common;

public class ThreadFactories {
    public static Object threadSource;
}
