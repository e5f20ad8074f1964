// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class NamedMapBuilder {
    NamedProviderMap build() {
        return null;
    }

    void put(Object a, Object b) {
    }
}
