// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class SizeFactory {
    SizeFactory(Object... parts) {
    }
}
