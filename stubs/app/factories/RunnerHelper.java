// Compile-only stand-in for the ads SDK's object graph.
package app.factories;

public class RunnerHelper {
    public RunnerHelper(Object... parts) {
    }
}
