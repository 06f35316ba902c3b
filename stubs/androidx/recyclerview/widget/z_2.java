// Stands in for an R8-folded internal type of androidx.recyclerview (a linear layout's saved
// state): the fields that ParcelCreator fills.
package androidx.recyclerview.widget;

public final class z_2 {
    public int A;
    public int B;
    public boolean C;
}
