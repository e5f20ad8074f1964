// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ProviderMapFactoryBuilder {
    ProviderMapFactory build() {
        return null;
    }

    void with(Object a, Object b) {
    }
}
