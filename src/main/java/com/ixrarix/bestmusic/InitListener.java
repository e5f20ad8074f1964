/*
 * Receives the ads initialization-complete callback and ignores it; ServiceController registers
 * it.
 */
package com.ixrarix.bestmusic;

import initialization.OnInitializationCompleteListener;

public final class InitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        // Initialization complete.
    }
}
