// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class DoubleChecked {
    static Provider singleWithRef(Object a) {
        return null;
    }
}
