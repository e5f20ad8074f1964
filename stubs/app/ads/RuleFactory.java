// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class RuleFactory {
    RuleFactory(Object... parts) {
    }
}
