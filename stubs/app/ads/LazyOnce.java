// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class LazyOnce {
    static LazyProvider wrap(Object a) {
        return null;
    }
}
