// Stand-in for the ads SDK's start-up status listener (the SDK is not rebuilt).
package p3;

public final class t2_2 {
    public t2_2(u2_2 settings) {
    }
}
