// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class OnceProvider {
    static LazyProvider create(Object a) {
        return null;
    }
}
