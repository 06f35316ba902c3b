/*
 * Links one registry key's callback to a lifecycle. On start it stores the contract and callback
 * in the registry's keyToCallback map and delivers any result already waiting under the key. On
 * stop it removes that map entry, and on destroy it unregisters the key. It reads and edits the
 * registry's maps directly rather than going through registry methods, except for unregister.
 */
package app.result;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityResultObserver implements LifecycleEventObserver {
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;
    public final String key;
    public final ActivityResultRegistry registry;

    public ActivityResultObserver(ActivityResultRegistry registry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_START.equals(event)) {
            // The callback is registered before the pending maps are checked, so the key has a
            // live callback from this point on.
            registry.keyToCallback.put(key, new ResultCallbackPair(this.contract, this.callback));
            // deliver a result that arrived while no callback was registered
            if (registry.parsedPendingResults.containsKey(key)) {
                Object result = registry.parsedPendingResults.get(key);
                registry.parsedPendingResults.remove(key);
                this.callback.onActivityResult(result);
            }
            // A raw result held in the pendingResults Bundle is parsed here through the contract
            // from its code and Intent. It is removed first, so it is delivered only once.
            ActivityResult activityResult = registry.pendingResults.getParcelable(key);
            if (activityResult != null) {
                registry.pendingResults.remove(key);
                this.callback.onActivityResult(this.contract.parseResult(activityResult.resultCode, activityResult.data));
                return;
            }
            return;
        }
        if (Lifecycle.Event.ON_STOP.equals(event)) {
            // Only the callback is dropped here; the key is not unregistered until destroy.
            this.registry.keyToCallback.remove(this.key);
            return;
        }
        // Events other than start, stop and destroy fall through and change nothing.
        if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            this.registry.unregister(this.key);
        }
    }
}
