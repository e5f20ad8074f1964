// Stand-in for the ads SDK's initialization listener (the SDK is not rebuilt).
package initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete();
}
