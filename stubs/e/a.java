// Stands in for an R8-folded internal type of androidx.activity (the result contract): only the
// result parsing that ActivityResultObserver calls.
package e;

import android.content.Intent;

public abstract class a {
    public abstract Object c(int resultCode, Intent intent);
}
