// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class Providers {
    static LazyProvider cached(Object a) {
        return null;
    }
}
