package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the main-thread handler that MainThreadRunner creates lazily under lock.
 */
public final class HandlerExecutor {
    public final Object lock = new Object();
    /**
     * volatile, so a reader that skips the lock sees the handler once another thread has set it.
     */
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        return new Handler(looper);
    }
}
