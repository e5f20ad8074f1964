// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class EventTracker {
    EventTracker(Object a) {
    }
}
