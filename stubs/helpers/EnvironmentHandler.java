// Compile-only stand-in for the ads SDK's object graph.
package helpers;

public class EnvironmentHandler {
    public EnvironmentHandler(Object... parts) {
    }
}
