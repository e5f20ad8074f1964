// Compile-only stand-in for the ads SDK's object graph.
package internal;

public class WrappedFactory {
    public WrappedFactory(Object... parts) {
    }
}
