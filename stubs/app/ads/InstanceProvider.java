// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class InstanceProvider {
    static InstanceProvider of(Object a) {
        return null;
    }

    static InstanceProvider ofNullable(Object a) {
        return null;
    }
}
