// Compile-only stand-in for the ads SDK's object graph.
package internal;

public class SessionLinkFactory {
    public SessionLinkFactory(Object... parts) {
    }
}
