// Stands in for an R8-folded internal library type (a view's saved state): its Parcel constructor
// reads the parent state first, then ParcelCreator fills the field.
package l;

import android.os.Parcel;
import android.view.AbsSavedState;

public final class W_2 extends AbsSavedState {
    public boolean A;

    public W_2(Parcel parcel) {
        super(parcel);
    }
}
