// Compile-only stand-in for the ads SDK's object graph.
package common;

public class RendererFlags {
    public static Object DEFAULT;
}
