// Compile-only stand-in for the ads SDK's object graph.
package app.base;

public class Bindings {
    public static Object clockFactory;

    public static Object fetcherFactory;

    public static Object mapperElement;

    public static Object requestSource;

    public static Object schedulerFactory;
}
