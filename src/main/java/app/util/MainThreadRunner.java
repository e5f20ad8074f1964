/*
 * Process-wide singleton that posts runnables to the main thread through a handler created on
 * first use. getInstance and postToMainThread both use double-checked locking, so concurrent
 * callers share one runner and one main-looper handler.
 */
package app.util;

import android.os.Looper;

public final class MainThreadRunner extends TaskExecutor {
    public static final TaskRunner LOCK = new TaskRunner(0);
    public HandlerExecutor handler = new HandlerExecutor();
    public volatile static MainThreadRunner instance;

    public static MainThreadRunner getInstance() {
        // This fast path skips locking; the volatile field makes a fully built instance visible to
        // other threads.
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadRunner.class) {
            if (instance == null) {
                instance = new MainThreadRunner();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        HandlerExecutor handler = this.handler;
        // Create the main-thread handler lazily, once
        if (handler.mainHandler == null) {
            // The second null check inside the lock stops two racing threads from each creating a
            // handler.
            synchronized (handler.lock) {
                if (handler.mainHandler == null) {
                    handler.mainHandler = HandlerExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        // The runnable always runs later on the main thread, never on the caller's stack.
        handler.mainHandler.post(runnable);
    }


}
