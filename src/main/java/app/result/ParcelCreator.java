/*
 * One Parcelable.Creator serves many parcelable types. The int given to the constructor picks the
 * branch in both createFromParcel and newArray, so the instance built with type 0 rebuilds
 * ActivityResult objects and makes ActivityResult arrays. Each branch reads values in a fixed
 * order that has to match how its type writes itself. Any type value outside 0 to 12 goes to the
 * default branch.
 */
package app.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.T_2;
import androidx.fragment.app.Z_2;
import androidx.fragment.app.d0_2;
import androidx.recyclerview.widget.p0_2;
import androidx.recyclerview.widget.q0_2;
import androidx.recyclerview.widget.z_2;
import androidx.versionedparcelable.ParcelImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import l.W_2;

public final class ParcelCreator implements Parcelable.Creator {
    // selects which parcelable type this shared creator builds
    public final int type;

    /**
     * The type is fixed when the creator is built, and each CREATOR field holds its own instance.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return new ActivityResult(parcel);
            case 1:
                // Reads an IntentSender, which must be present because checkNotNull throws on
                // null. It then reads an Intent that may be null, then two ints, loading each
                // parcelable with its own class's loader.
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(readParcelable);
                return new IntentSenderRequest((IntentSender) readParcelable, parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 2: {
                // This state is rebuilt from a single int.
                l.m_2 state = new l.m_2();
                state.A = parcel.readInt();
                return state;
            }
            case 3: {
                // The constructor reads from the parcel first, then one byte is read, where any
                // nonzero value means true.
                W_2 state = new W_2(parcel);
                state.A = parcel.readByte() != 0;
                return state;
            }
            case 4: {
                // Same pattern as above: the constructor reads first, then one trailing int.
                U.k_2 state = new U.k_2(parcel);
                state.A = parcel.readInt();
                return state;
            }
            case 5:
                // The constructor reads the whole object from the parcel.
                return new androidx.fragment.app.b_2(parcel);
            case 6: {
                // Reads a string, then an int.
                T_2 state = new T_2();
                state.A = parcel.readString();
                state.B = parcel.readInt();
                return state;
            }
            case 7: {
                // Reads, in order, a typed list through d0_2.CREATOR, a string list, a typed array
                // through b_2.CREATOR, an int, a string, a string list, a Bundle list and a T_2
                // list.
                Z_2 state = new Z_2();
                state.E = null;
                state.F = new ArrayList();
                state.G = new ArrayList();
                state.A = parcel.createTypedArrayList(androidx.fragment.app.d0_2.CREATOR);
                state.B = parcel.createStringArrayList();
                state.C = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                state.D = parcel.readInt();
                state.E = parcel.readString();
                state.F = parcel.createStringArrayList();
                state.G = parcel.createTypedArrayList(Bundle.CREATOR);
                state.H = parcel.createTypedArrayList(T_2.CREATOR);
                return state;
            }
            case 8:
                return new androidx.fragment.app.d0_2(parcel);
            case 9: {
                // Flags are stored as ints where only 1 means true, so 0 or any other value reads
                // as false.
                z_2 state = new z_2();
                state.A = parcel.readInt();
                state.B = parcel.readInt();
                state.C = parcel.readInt() == 1;
                return state;
            }
            case 10: {
                p0_2 state = new p0_2();
                state.A = parcel.readInt();
                state.B = parcel.readInt();
                state.D = parcel.readInt() == 1;
                // The array length comes before the array. Length 3 reads three ints. A length of
                // 0 or less reads no array and leaves that field as the constructor set it.
                int size = parcel.readInt();
                if (size > 0) {
                    state.C = new int[size];
                    parcel.readIntArray(state.C);
                }
                return state;
            }
            case 11: {
                q0_2 state = new q0_2();
                state.A = parcel.readInt();
                state.B = parcel.readInt();
                // Two length-prefixed int arrays follow each other. Each length is kept, and an
                // array is read only when its length is positive. Then come three int-encoded
                // flags and a list loaded with p0_2's class loader.
                int firstSize = parcel.readInt();
                state.C = firstSize;
                if (firstSize > 0) {
                    state.D = new int[firstSize];
                    parcel.readIntArray(state.D);
                }
                int secondSize = parcel.readInt();
                state.E = secondSize;
                if (secondSize > 0) {
                    state.F = new int[secondSize];
                    parcel.readIntArray(state.F);
                }
                state.H = parcel.readInt() == 1;
                state.I = parcel.readInt() == 1;
                state.J = parcel.readInt() == 1;
                state.G = parcel.readArrayList(p0_2.class.getClassLoader());
                return state;
            }
            case 12:
                // Delegates the whole read to ParcelImpl's own creator.
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            default: {
                // The constructor reads first, then a string, a float, an int flag, a string and
                // two ints.
                Z0.g_2 state = new Z0.g_2(parcel);
                state.A = parcel.readString();
                state.C = parcel.readFloat();
                state.D = parcel.readInt() == 1;
                state.E = parcel.readString();
                state.F = parcel.readInt();
                state.G = parcel.readInt();
                return state;
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ActivityResult[i];
            case 1:
                return new IntentSenderRequest[i];
            case 2:
                return new l.m_2[i];
            case 3:
                return new W_2[i];
            case 4:
                return new U.k_2[i];
            case 5:
                return new androidx.fragment.app.b_2[i];
            case 6:
                return new T_2[i];
            case 7:
                return new Z_2[i];
            case 8:
                return new androidx.fragment.app.d0_2[i];
            case 9:
                return new z_2[i];
            case 10:
                return new p0_2[i];
            case 11:
                return new q0_2[i];
            case 12:
                return new ParcelImpl[i];
            default:
                return new Z0.g_2[i];
        }
    }
}
