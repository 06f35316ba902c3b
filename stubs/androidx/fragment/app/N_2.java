// Stands in for an R8-folded internal type of androidx.fragment (a result callback): the one
// method ActivityResultObserver delivers to.
package androidx.fragment.app;

import app.result.c_2;

public abstract class N_2 implements c_2 {
    public abstract void b(Object result);
}
