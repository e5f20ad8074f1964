// Stand-in for the ads SDK's start-up settings (the SDK is not rebuilt): a start-up marks itself
// done and tells the listeners that waited for it.
package p3;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import app.ads.et;
import initialization.OnInitializationCompleteListener;

public final class u2_2 {
    public static u2_2 instance;
    /** Guards the state below. */
    public final Object a = new Object();
    /** Listeners told when the start-up is done. */
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    /** A start-up is running. */
    public boolean c;
    /** The start-up is done. */
    public boolean d;
    /** Serializes the start-up work. */
    public final Object e = new Object();
    public final Manager f = new Manager();

    public static synchronized u2_2 c() {
        if (instance == null) {
            instance = new u2_2();
        }
        return instance;
    }

    /** Tells and forgets every waiting listener. */
    public void b() {
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (a) {
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete();
        }
    }

    public void a(Context context) {
    }

    /** Runs the start-up: marks it done, then tells the listeners. */
    public void e(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
        b();
    }

    /** The settings service's side of the start-up. */
    public static final class Manager {
        public void j1(t2_2 listener) throws RemoteException {
        }

        public void c1(et appEventListener) throws RemoteException {
        }
    }
}
