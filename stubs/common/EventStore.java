// Compile-only stand-in for the ads SDK's object graph.
package common;

public class EventStore {
}
