// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class ReporterFactory {
    ReporterFactory(Object... parts) {
    }
}
