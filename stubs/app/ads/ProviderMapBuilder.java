// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ProviderMapBuilder extends MapBuilder {
    ProviderMapBuilder(Object a) {
    }

    ProviderMap build() {
        return null;
    }

    void put(Object a, Object b) {
    }

    void putByName(Object a, Object b) {
    }

    void putFactory(Object a, Object b) {
    }
}
