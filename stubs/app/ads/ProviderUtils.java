// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ProviderUtils {
    static LazyProvider memoize(Object a) {
        return null;
    }
}
