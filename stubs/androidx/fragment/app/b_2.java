// Stands in for an R8-folded internal type of androidx.fragment (a back stack entry's saved
// state): the constructor and CREATOR that ParcelCreator uses; it carries no fields the code reads.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.result.ParcelCreator;

public final class b_2 {
    public static final Parcelable.Creator<b_2> CREATOR = new ParcelCreator(5);

    public b_2(Parcel parcel) {
    }
}
