// Stand-in for the ads SDK's flag store (the SDK is not rebuilt): a flag reads as its default.
package p3;

import app.ads.rj;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {

        public Object a(rj flag) {
            return flag.value;
        }
    }
}
