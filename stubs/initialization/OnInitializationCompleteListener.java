// Stand-in for the ads SDK's initialization listener (the SDK is not rebuilt).
package n3;

public interface b_2 {

    void a();
}
