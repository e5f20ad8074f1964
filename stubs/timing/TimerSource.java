// Compile-only stand-in for the ads SDK's object graph.
package timing;

public class TimerSource {
}
