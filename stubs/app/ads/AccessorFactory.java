// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class AccessorFactory {
    AccessorFactory(Object... parts) {
    }
}
