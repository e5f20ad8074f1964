// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class StorageFacade {
    StorageFacade(Object... parts) {
    }
}
