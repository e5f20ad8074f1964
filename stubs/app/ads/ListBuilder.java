// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ListBuilder extends ProviderSetBuilder {
    ProviderSet build() {
        return null;
    }

    void with(Object a) {
    }

    void withAll(Object a) {
    }
}
