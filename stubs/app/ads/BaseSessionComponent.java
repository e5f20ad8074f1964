// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

abstract class BaseSessionComponent {
    abstract RequestContext getRequestContext();

    abstract RequestComponent createRequestComponent(PhaseKey a, EndPage b);

    abstract SessionKey getSessionKey();

    abstract Engine getEngine();

    abstract SessionConfig getSessionConfig();

    abstract AuthState getAuthState();
}
