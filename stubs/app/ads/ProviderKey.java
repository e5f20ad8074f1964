// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ProviderKey {
    static Object RENDERER;

    static Object SIGNALS;
}
