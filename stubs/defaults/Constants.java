// Compile-only stand-in for the ads SDK's object graph.
package defaults;

public class Constants {
    public static Object CLIENT_DEFAULT;

    public static app.ads.TimeSource TIME_SOURCE;
}
