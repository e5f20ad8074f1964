// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class BoxFactory {
    BoxFactory(Object... parts) {
    }
}
