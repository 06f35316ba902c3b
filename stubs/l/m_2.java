// Stands in for an R8-folded internal library type (a saved state): the field that ParcelCreator
// fills.
package l;

public final class m_2 {
    public int A;
}
