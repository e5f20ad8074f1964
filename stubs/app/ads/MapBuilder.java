// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class MapBuilder {
    ProviderMap build() {
        return null;
    }

    void with(Object a, Object b) {
    }

    void withEntry(Object a, Object b) {
    }
}
