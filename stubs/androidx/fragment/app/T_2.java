// Stands in for an R8-folded internal type of androidx.fragment (a launched-fragment record in its
// saved state): the fields and CREATOR that ParcelCreator uses.
package androidx.fragment.app;

import android.os.Parcelable;

import app.result.ParcelCreator;

public final class T_2 {
    public static final Parcelable.Creator<T_2> CREATOR = new ParcelCreator(6);
    public String A;
    public int B;
}
