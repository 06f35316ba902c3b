/*
 * Forwards lifecycle events to an AppOpenManager: only ON_START reaches it, as a call to onStart.
 * When a MethodCallsLogger is supplied, it is asked to approve the call first, so a receiver that
 * already handled the event is not called again.
 */
package com.lg.spiderAR.man.wallpaperHD.spiderappopenad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import java.util.HashMap;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The manager that receives the forwarded calls, fixed at construction.
     */
    final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all ON_ANY pass is ignored, because the receiver has no handler for it.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Skip if onStart was already dispatched to this receiver.
                boolean wasCalled = !logger.approveCall("onStart", 1);
                if (wasCalled) {
                    return;
                }
            }
            this.mReceiver.onStart();
        }
    }
}
