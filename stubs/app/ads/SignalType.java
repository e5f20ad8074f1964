// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class SignalType {
    static Object RENDERER;

    static Object SIGNALS;
}
