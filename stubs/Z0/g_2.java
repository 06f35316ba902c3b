// Stands in for an R8-folded internal type of a view library (a view's saved state): its Parcel
// constructor reads the parent state first, then ParcelCreator fills the fields.
package Z0;

import android.os.Parcel;
import android.view.AbsSavedState;

public final class g_2 extends AbsSavedState {
    public String A;
    public float C;
    public boolean D;
    public String E;
    public int F;
    public int G;

    public g_2(Parcel parcel) {
        super(parcel);
    }
}
