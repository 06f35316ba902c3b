// Stands in for an R8-folded internal type of androidx.recyclerview (a staggered grid's saved
// state): the fields that ParcelCreator fills.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public final class q0_2 {
    public int A;
    public int B;
    public int C;
    public int[] D;
    public int E;
    public int[] F;
    public ArrayList G;
    public boolean H;
    public boolean I;
    public boolean J;
}
