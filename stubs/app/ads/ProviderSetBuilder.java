// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ProviderSetBuilder {
    void add(Object a) {
    }

    void addAll(Object a) {
    }

    void addCollection(Object a) {
    }

    ProviderSet build() {
        return null;
    }
}
