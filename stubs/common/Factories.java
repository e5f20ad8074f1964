// Compile-only stand-in for the ads SDK's object graph.
package common;

public class Factories {
    public static Object GATE;

    public static Object NETWORK_DEFAULT;

    public static Object SCHEDULER;

    public static Object SESSION_DEFAULT;
}
