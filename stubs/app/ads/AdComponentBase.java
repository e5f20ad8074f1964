// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

abstract class AdComponentBase {
    abstract AdLoader adLoader();

    abstract AdManager adManager();

    abstract RequestComponent newRequestComponent(RequestParams a, RequestOptions b);
}
