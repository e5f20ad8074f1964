// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class NamedProviderMap {
    static NamedMapBuilder builder() {
        return null;
    }
}
