// Stands in for an R8-folded internal type of androidx.recyclerview (a staggered grid's full-span
// item): the fields that ParcelCreator fills.
package androidx.recyclerview.widget;

public final class p0_2 {
    public int A;
    public int B;
    public int[] C;
    public boolean D;
}
