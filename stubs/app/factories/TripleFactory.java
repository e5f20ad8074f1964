// Compile-only stand-in for the ads SDK's object graph.
package app.factories;

public class TripleFactory {
    public TripleFactory(Object... parts) {
    }
}
