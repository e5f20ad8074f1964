// Compile-only stand-in for the ads SDK's object graph.
package androidx.activity;

public class p_2 {
    public static java.util.List q(Object a) {
        return null;
    }

    public static Object r;

    public static app.ads.UiSource w;
}
