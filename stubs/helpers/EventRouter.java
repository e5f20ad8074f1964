// Compile-only stand-in for the ads SDK's object graph.
package helpers;

public class EventRouter {
    public EventRouter(Object... parts) {
    }
}
