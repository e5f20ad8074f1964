// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

abstract class BaseComponent {
    abstract AdSession adSession();

    abstract SessionController sessionController();

    abstract ViewComponent createViewComponent(AdConfiguration a, Client b, ViewOptions c);

    abstract NativeComponent createNativeComponent(AdConfiguration a, Client b, NativeOptions c);
}
