// Compile-only stand-in for the ads SDK's object graph.
package common;

public class StaticFactories {
    public static Object clockFactory;

    public static Object encoderFactory;

    public static Object idFactory;

    public static Object routerEntry;
}
