// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class FirstPartyRenderer {
    FirstPartyRenderer(Object... parts) {
    }
}
