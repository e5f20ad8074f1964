// Compile-only stand-in for the ads SDK's object graph.
package client;

public class ClientModule {
}
