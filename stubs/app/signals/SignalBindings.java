// Compile-only stand-in for the ads SDK's object graph.
package app.signals;

public class SignalBindings {
    public static Object signalsFactory;
}
