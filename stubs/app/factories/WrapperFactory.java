// Compile-only stand-in for the ads SDK's object graph.
package app.factories;

public class WrapperFactory {
    public WrapperFactory(Object... parts) {
    }
}
