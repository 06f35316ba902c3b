/*
 * Feeds a ParcelCreator each type number from 0 to 13, with bytes written in the layout that case
 * reads, and checks the values read back. The read helper rewinds the parcel, requires every
 * written byte to be consumed, and checks that newArray's component type matches the object
 * returned. Several cases encode nulls, flags and nested entries as plain ints, so each writer
 * must keep exactly the order shown for its case.
 */
package app.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.T_2;
import androidx.fragment.app.Z_2;
import androidx.fragment.app.b_2;
import androidx.fragment.app.d0_2;
import androidx.recyclerview.widget.p0_2;
import androidx.recyclerview.widget.q0_2;
import androidx.recyclerview.widget.z_2;
import androidx.versionedparcelable.ParcelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    /** Reads what the writer put, checks all of it was read and that newArray holds its type. */
    private static Object read(int type, Consumer<Parcel> writer) {
        Parcel parcel = Parcel.obtain();
        writer.accept(parcel);
        // Rewinds so the creator starts from the first byte written.
        parcel.setDataPosition(0);
        ParcelCreator creator = new ParcelCreator(type);
        Object read = creator.createFromParcel(parcel);
        // Catches any case that stops before the end of what its writer wrote.
        assertEquals(0, parcel.dataAvail());
        // newArray(1) must give an array whose component type is the class of the object read, so
        // each case pairs its reader with a matching array type.
        assertSame(read.getClass(), creator.newArray(1).getClass().getComponentType());
        return read;
    }

    @Test
    public void readsEachCaseInWriterOrder() {
        // Case 0 reads the layout that ActivityResult.writeToParcel produces.
        assertTrue(read(0, p -> new ActivityResult(3, null).writeToParcel(p, 0)) instanceof ActivityResult);
        // Case 1 reads the IntentSender, the fill-in Intent, then flagsMask and flagsValues, in
        // that order.
        IntentSenderRequest request = (IntentSenderRequest) read(1, p -> {
            p.writeParcelable(new IntentSender(new Binder()), 0);
            p.writeParcelable(new Intent("fill"), 0);
            p.writeInt(4);
            p.writeInt(5);
        });
        assertEquals("fill", request.fillInIntent.getAction());
        assertEquals(4, request.flagsMask);
        assertEquals(5, request.flagsValues);
        assertEquals(6, ((l.m_2) read(2, p -> p.writeInt(6))).A);
        // Case 3 reads a parcelable, here null, then a byte; the byte 2 comes back as true.
        assertTrue(((l.W_2) read(3, p -> {
            p.writeParcelable(null, 0);
            p.writeByte((byte) 2);
        })).A);
        assertEquals(7, ((U.k_2) read(4, p -> {
            p.writeParcelable(null, 0);
            p.writeInt(7);
        })).A);
        // Cases 5 and 8 read nothing, and an empty parcel must still yield an object.
        read(5, p -> { });
        // Case 6 reads a string and then an int.
        T_2 launched = (T_2) read(6, p -> {
            p.writeString("who");
            p.writeInt(8);
        });
        assertEquals("who", launched.A);
        assertEquals(8, launched.B);
        read(8, p -> { });

        // The writes follow the fields checked below, A through H; the last string and int use the
        // same layout that case 6 reads.
        Z_2 manager = (Z_2) read(7, p -> {
            p.writeInt(1);
            p.writeInt(1);
            p.writeStringList(Collections.singletonList("active"));
            p.writeInt(1);
            p.writeInt(1);
            p.writeInt(2);
            p.writeString("primary");
            p.writeStringList(Collections.singletonList("resultKey"));
            Bundle bundle = new Bundle();
            bundle.putString("result", "r");
            p.writeTypedList(Collections.singletonList(bundle));
            p.writeInt(1);
            p.writeInt(1);
            p.writeString("who");
            p.writeInt(9);
        });
        assertTrue(manager.A.get(0) instanceof d0_2);
        assertEquals(Collections.singletonList("active"), manager.B);
        assertTrue(manager.C[0] instanceof b_2);
        assertEquals(2, manager.D);
        assertEquals("primary", manager.E);
        assertEquals(Collections.singletonList("resultKey"), manager.F);
        assertEquals("r", ((Bundle) manager.G.get(0)).getString("result"));
        assertEquals(9, ((T_2) manager.H.get(0)).B);

        // Case 9 reads three ints back in write order; the third comes back as C false.
        z_2 linear = (z_2) read(9, p -> {
            p.writeInt(1);
            p.writeInt(2);
            p.writeInt(2);
        });
        assertEquals(1, linear.A);
        assertEquals(2, linear.B);
        assertFalse(linear.C);

        // Case 10 reads four ints and then an int array. The second variant writes 0 in place of 2
        // and no array, and C comes back null.
        p0_2 span = (p0_2) read(10, p -> {
            p.writeInt(1);
            p.writeInt(-1);
            p.writeInt(1);
            p.writeInt(2);
            p.writeIntArray(new int[] {3, 4});
        });
        assertTrue(span.D);
        assertArrayEquals(new int[] {3, 4}, span.C);
        assertNull(((p0_2) read(10, p -> {
            p.writeInt(1);
            p.writeInt(1);
            p.writeInt(0);
            p.writeInt(0);
        })).C);

        // Case 11 mixes an int array, a field F that stays null, three flags that come back as
        // true, false and false, and a trailing list.
        q0_2 grid = (q0_2) read(11, p -> {
            p.writeInt(1);
            p.writeInt(2);
            p.writeInt(1);
            p.writeIntArray(new int[] {5});
            p.writeInt(-1);
            p.writeInt(1);
            p.writeInt(0);
            p.writeInt(2);
            p.writeList(Collections.singletonList("item"));
        });
        assertArrayEquals(new int[] {5}, grid.D);
        assertEquals(-1, grid.E);
        assertNull(grid.F);
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(grid.H, grid.I, grid.J));
        assertEquals(Collections.singletonList("item"), grid.G);

        // Case 12 returns a ParcelImpl written without a versioned parcel, and it comes back
        // without one.
        assertNull(((ParcelImpl) read(12, p -> new ParcelImpl(null).writeToParcel(p, 0))).getVersionedParcel());
        // Case 13 reads a null parcelable, a string, a float, an int that comes back as D true, a
        // string and two ints, one of them negative.
        Z0.g_2 view = (Z0.g_2) read(13, p -> {
            p.writeParcelable(null, 0);
            p.writeString("anim");
            p.writeFloat(0.5f);
            p.writeInt(1);
            p.writeString("images");
            p.writeInt(2);
            p.writeInt(-1);
        });
        assertEquals("anim", view.A);
        assertEquals(0.5f, view.C, 0f);
        assertTrue(view.D);
        assertEquals("images", view.E);
        assertEquals(2, view.F);
        assertEquals(-1, view.G);
    }
}
