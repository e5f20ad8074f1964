// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class OutputFactory {
    OutputFactory(Object... parts) {
    }
}
