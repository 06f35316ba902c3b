package app.result;

import android.os.Bundle;

import androidx.fragment.app.N_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

/**
 * Ties a result callback to a lifecycle. The callback is registered on every start, dropped on
 * stop, and the key is handed to the registry on destroy.
 */
public final class ActivityResultObserver implements LifecycleEventObserver {
    public final c_2 callback;
    public final e.a contract;
    public final String key;
    public final j_2 registry;

    public ActivityResultObserver(j_2 registry, String key, c_2 callback, e.a contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_START.equals(event)) {
            HashMap hashMap = registry.e;
            String str = this.key;
            // Registered again on each start, replacing any entry left under the same key.
            hashMap.put(str, new ResultCallbackPair(this.contract, this.callback));
            HashMap hashMap2 = registry.f;
            // deliver a result that arrived while no callback was registered
            if (hashMap2.containsKey(str)) {
                // Removed before delivery, so a pending value reaches the callback only once.
                Object obj = hashMap2.get(str);
                hashMap2.remove(str);
                ((N_2) this.callback).b(obj);
            }
            Bundle bundle = registry.g;
            // A stored ActivityResult is removed, converted by the contract and then delivered
            // once. An empty bundle entry delivers nothing.
            ActivityResult activityResult = (ActivityResult) bundle.getParcelable(str);
            if (activityResult != null) {
                bundle.remove(str);
                ((N_2) this.callback).b(this.contract.c(activityResult.resultCode, activityResult.data));
                return;
            }
            return;
        }
        if (Lifecycle.Event.ON_STOP.equals(event)) {
            // Only the callback is dropped here; the key is not passed to registry.f until
            // destroy.
            this.registry.e.remove(this.key);
            return;
        }
        if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            this.registry.f(this.key);
        }
    }
}
