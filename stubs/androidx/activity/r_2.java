// Compile-only stand-in for the ads SDK's object graph.
package androidx.activity;

public class r_2 {
    public static Object m;
}
