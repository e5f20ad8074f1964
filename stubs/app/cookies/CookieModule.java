// Compile-only stand-in for the ads SDK's object graph.
package app.cookies;

public class CookieModule {
}
