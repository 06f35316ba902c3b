package com.lg.spiderAR.man.wallpaperHD.spiderappopenad;

import androidx.lifecycle.B_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.t_2;

import java.util.HashMap;

public class AppOpenManager_LifecycleAdapter {
    final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(t_2 owner, m_2 event, boolean onAny, B_2 logger) {
        boolean hasLogger = logger != null;
        // Events delivered with onAny are ignored; only ON_START reaches the receiver.
        if (onAny) {
            return;
        }

        if (event == m_2.ON_START) {
            if (hasLogger) {
                // Skip if onStart was already dispatched to this receiver.
                HashMap calledMethods = logger.a;
                Integer previous = (Integer) calledMethods.get("onStart");
                int mask = previous != null ? previous : 0;
                boolean wasCalled = (mask & 1) != 0;
                // Bit 1 under the "onStart" key marks delivery, so the same logger never forwards
                // onStart twice.
                calledMethods.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            this.mReceiver.onStart();
        }
    }
}
