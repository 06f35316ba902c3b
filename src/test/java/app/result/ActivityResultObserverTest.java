/*
 * Drives an ActivityResultObserver through a lifecycle moved by hand, with the test class itself
 * as the LifecycleOwner. A parsed result and a raw ActivityResult are seeded under one key. The
 * assertions then fix four things: delivery on start, removal of the callback on stop, delivery of
 * a result added after a restart, and clearing on destroy with nothing delivered.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultObserverTest implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Test
    public void deliversPendingOnceOnStartDropsOnStopForgetsOnDestroy() {
        List<Object> delivered = new ArrayList<>();
        // Collects every delivered value in order, so the assertions check both the count and the
        // sequence.
        ActivityResultCallback<Object> callback = delivered::add;
        ActivityResultContract<Object, Object> contract = new ActivityResultContract<Object, Object>() {
            @Override
            public Intent createIntent(Context context, Object input) {
                return new Intent();
            }

            @Override
            public Object parseResult(int resultCode, Intent intent) {
                // Exposes the raw path in the output: RESULT_OK (-1) with the action "done"
                // becomes "-1 done".
                return resultCode + " " + intent.getAction();
            }
        };
        ActivityResultRegistry registry = new ActivityResultRegistry();
        registry.parsedPendingResults.put("key", "parsed");
        registry.pendingResults.putParcelable("key", new ActivityResult(Activity.RESULT_OK, new Intent("done")));
        // The lifecycle is still INITIALIZED here, so nothing is delivered until it reaches
        // STARTED.
        lifecycle.addObserver(new ActivityResultObserver(registry, "key", callback, contract));

        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        // The parsed result comes before the raw one, and each arrives exactly once.
        assertEquals(Arrays.asList("parsed", "-1 done"), delivered);
        assertTrue(registry.keyToCallback.get("key") instanceof ResultCallbackPair);

        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        // Dropping to CREATED fires ON_STOP, which removes the callback from keyToCallback.
        assertFalse(registry.keyToCallback.containsKey("key"));
        registry.parsedPendingResults.put("key", "late");
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertEquals(Arrays.asList("parsed", "-1 done", "late"), delivered);

        // These are put while the lifecycle is started, so no event delivers them. Going to
        // DESTROYED passes through ON_STOP and ON_DESTROY, and the size of 3 shows neither one
        // delivered.
        registry.parsedPendingResults.put("key", "unseen");
        registry.pendingResults.putParcelable("key", new ActivityResult(Activity.RESULT_CANCELED, null));
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(registry.keyToCallback.isEmpty() && registry.parsedPendingResults.isEmpty() && registry.pendingResults.isEmpty());
        assertEquals(3, delivered.size());
    }
}
