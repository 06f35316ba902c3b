package app.result;

import android.os.Bundle;

import java.util.HashMap;

/**
 * The result registry: callbacks by key, parsed results and ActivityResults waiting for a callback.
 */
public final class j_2 {
    public final HashMap e = new HashMap();
    public final HashMap f = new HashMap();
    public final Bundle g = new Bundle();

    /** Forgets the key: its callback and anything still pending under it. */
    public final void f(String key) {
        e.remove(key);
        f.remove(key);
        g.remove(key);
    }
}
