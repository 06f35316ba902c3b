// Stands in for an R8-folded internal type of a view library (a view's saved state): its Parcel
// constructor reads the parent state first, then ParcelCreator fills the field.
package U;

import android.os.Parcel;
import android.view.AbsSavedState;

public final class k_2 extends AbsSavedState {
    public int A;

    public k_2(Parcel parcel) {
        super(parcel);
    }
}
