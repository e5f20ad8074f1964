package com.ixrarix.bestmusic;

import n3.b_2;

/**
 * The completion callback is empty, so nothing waits on ads SDK initialization.
 */
public final class InitListener implements b_2 {
    @Override
    public final void a() {
        // Initialization complete.
    }
}
