// Compile-only stand-in for the ads SDK's object graph.
package sources;

public class AdSource {
    public static Object NETWORK_FACTORY;
}
