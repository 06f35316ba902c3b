// Stands in for an R8-folded internal type of androidx.fragment (a fragment's saved state): the
// constructor and CREATOR that ParcelCreator uses; it carries no fields the code reads.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.result.ParcelCreator;

public final class d0_2 {
    public static final Parcelable.Creator<d0_2> CREATOR = new ParcelCreator(8);

    public d0_2(Parcel parcel) {
    }
}
