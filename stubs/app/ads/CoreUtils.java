// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class CoreUtils {
    static void checkPresent(Object a) {
    }

    static Object consentFactory;
}
