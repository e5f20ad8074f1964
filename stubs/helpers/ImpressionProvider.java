// Compile-only stand-in for the ads SDK's object graph.
package helpers;

public class ImpressionProvider {
    public ImpressionProvider(Object... parts) {
    }
}
