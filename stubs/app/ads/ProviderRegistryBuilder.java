// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ProviderRegistryBuilder {
    ProviderRegistry build() {
        return null;
    }

    void put(Object a, Object b) {
    }
}
