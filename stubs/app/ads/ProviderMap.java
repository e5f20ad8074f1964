// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ProviderMap {
    static ProviderMapBuilder builder(Object a) {
        return null;
    }

    static int defaultSize;
}
