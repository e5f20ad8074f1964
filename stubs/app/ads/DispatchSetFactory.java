// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class DispatchSetFactory {
    DispatchSetFactory(Object... parts) {
    }
}
