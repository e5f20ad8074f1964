// Stand-in for the ads SDK's app event listener (the SDK is not rebuilt).
package app.ads;

public final class et {
}
