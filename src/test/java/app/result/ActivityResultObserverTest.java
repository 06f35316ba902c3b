package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.N_2;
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
        N_2 callback = new N_2() {
            @Override
            public void b(Object result) {
                delivered.add(result);
            }
        };
        e.a contract = new e.a() {
            @Override
            public Object c(int resultCode, Intent intent) {
                return resultCode + " " + intent.getAction();
            }
        };
        j_2 registry = new j_2();
        registry.f.put("key", "parsed");
        registry.g.putParcelable("key", new ActivityResult(Activity.RESULT_OK, new Intent("done")));
        lifecycle.addObserver(new ActivityResultObserver(registry, "key", callback, contract));

        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertEquals(Arrays.asList("parsed", "-1 done"), delivered);
        assertTrue(registry.e.get("key") instanceof ResultCallbackPair);

        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        assertFalse(registry.e.containsKey("key"));
        registry.f.put("key", "late");
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertEquals(Arrays.asList("parsed", "-1 done", "late"), delivered);

        registry.f.put("key", "unseen");
        registry.g.putParcelable("key", new ActivityResult(Activity.RESULT_CANCELED, null));
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(registry.e.isEmpty() && registry.f.isEmpty() && registry.g.isEmpty());
        assertEquals(3, delivered.size());
    }
}
