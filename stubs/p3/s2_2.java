// Stand-in for the ads SDK's second background start-up task (the SDK is not rebuilt).
package p3;

import android.content.Context;

public final class s2_2 extends r2_2 {

    public s2_2(u2_2 settings, Context context) {
        super(settings, context);
    }
}
