// Stand-in for the ads SDK's ad request (the SDK is not rebuilt): it carries nothing.
package adcore;

public final class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
