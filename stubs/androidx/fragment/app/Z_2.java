// Stands in for an R8-folded internal type of androidx.fragment (the fragment manager's saved
// state): the fields that ParcelCreator fills.
package androidx.fragment.app;

import java.util.ArrayList;

public final class Z_2 {
    public ArrayList A;
    public ArrayList B;
    public b_2[] C;
    public int D;
    public String E;
    public ArrayList F;
    public ArrayList G;
    public ArrayList H;
}
