package app.result;

import android.os.Bundle;

import java.util.HashMap;

/**
 * The result registry: callbacks by key, parsed results and ActivityResults waiting for a callback.
 */
public final class ActivityResultRegistry {
    public final HashMap keyToCallback = new HashMap();
    public final HashMap parsedPendingResults = new HashMap();
    public final Bundle pendingResults = new Bundle();

    /** Forgets the key: its callback and anything still pending under it. */
    public final void unregister(String key) {
        keyToCallback.remove(key);
        parsedPendingResults.remove(key);
        pendingResults.remove(key);
    }
}
