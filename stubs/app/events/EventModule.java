// Compile-only stand-in for the ads SDK's object graph.
package app.events;

public class EventModule {
    public static Object eventElement;

    public static app.ads.EventSource eventSource;
}
