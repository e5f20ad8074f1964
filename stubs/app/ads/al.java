// Stand-in for the ads SDK's start-up switches (the SDK is not rebuilt): both are off.
package app.ads;

public final class al {
    public static final al a = new al(false);
    public static final al b = new al(false);
    public final Object value;

    public al(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
