// Compile-only stand-in for the ads SDK's object graph.
package app.base;

public class RendererBindings {
    public static Object firstPartySource;

    public static Object rendererFactory;
}
