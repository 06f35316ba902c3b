/*
 * Pairs a result contract with the callback that receives its parsed output;
 * ActivityResultObserver stores one in the registry's keyToCallback map on start.
 */
package app.result;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class ResultCallbackPair {
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public ResultCallbackPair(ActivityResultContract contract, ActivityResultCallback callback) {
        this.callback = callback;
        this.contract = contract;
    }
}
