// Compile-only stand-in for the ads SDK's object graph.
package events;

public class EventFactories {
    public static Object FIRST_PARTY_DEFAULT;
}
