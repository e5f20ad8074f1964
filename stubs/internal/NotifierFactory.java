// Compile-only stand-in for the ads SDK's object graph.
package internal;

public class NotifierFactory {
    public NotifierFactory(Object... parts) {
    }
}
