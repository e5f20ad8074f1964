/*
 * Checks that postToMainThread, called from a worker thread, only queues the runnable. Nothing has
 * run once the worker has joined, and idling the main looper then runs the runnable on the main
 * looper.
 */
package com.ixrarix.bestmusic;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import app.util.MainThreadRunner;

public class MainThreadRunnerTest extends AppTestBase {

    @Test
    public void postedRunnableRunsOnMainThread() throws Exception {
        AtomicReference<Looper> ranOn = new AtomicReference<>();
        Thread worker = new Thread(() -> MainThreadRunner.getInstance().postToMainThread(() -> ranOn.set(Looper.myLooper())));
        worker.start();
        worker.join();
        assertNull(ranOn.get());
        idle(0);
        assertSame(Looper.getMainLooper(), ranOn.get());
    }
}
