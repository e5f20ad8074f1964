// Compile-only stand-in for the ads SDK's object graph.
package app.base;

public class SessionModule {
}
