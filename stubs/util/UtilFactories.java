// Compile-only stand-in for the ads SDK's object graph.
package util;

public class UtilFactories {
    public static Object factorSource;

    public static Object retryEntry;
}
