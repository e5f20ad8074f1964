// Compile-only stand-in for the ads SDK's object graph.
package hosts;

public class HostHandler {
}
