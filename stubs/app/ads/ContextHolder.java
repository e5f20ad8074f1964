// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ContextHolder {
    static ContextHolder of(Object a) {
        return null;
    }

    static ContextHolder ofNonNull(Object a) {
        return null;
    }
}
