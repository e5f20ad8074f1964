// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ProviderSet {
    ProviderSet(Object... parts) {
    }

    static ListBuilder builder(Object a, Object b) {
        return null;
    }

    static int defaultSize;
}
