// Compile-only stand-in for the ads SDK's object graph.
package shared;

public class TimerFactories {
    public static Object timerFactory;
}
