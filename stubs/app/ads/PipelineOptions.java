// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class PipelineOptions {
    PipelineOptions(Object... parts) {
    }
}
