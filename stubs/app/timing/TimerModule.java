// Compile-only stand-in for the ads SDK's object graph.
package app.timing;

public class TimerModule {
}
