// Compile-only stand-in for the ads SDK's object graph.
package signals;

public class SignalFactories {
    public static Object SIGNALS;
}
