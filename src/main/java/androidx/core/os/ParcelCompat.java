/*
 * Reads and writes Parcel values in a form that works across Android versions. Booleans travel as
 * ints. Typed reads of Parcelable and Serializable values go to the class-checked API 33 Parcel
 * methods when BuildCompat reports at least that level, and to the older untyped ones otherwise.
 */
package androidx.core.os;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.annotation.RequiresApi;

import java.io.Serializable;

public final class ParcelCompat {
    private ParcelCompat() {
    }

    /**
     * Any nonzero int reads as true, so a stored 2 still yields true; this pairs with
     * writeBoolean, which writes only 1 or 0.
     */
    public static boolean readBoolean(@NonNull Parcel in) {
        return in.readInt() != 0;
    }

    @Nullable
    @OptIn(markerClass = BuildCompat.PrereleaseSdkCheck.class)
    public static <T extends Parcelable> T readParcelable(@NonNull Parcel in, @Nullable ClassLoader loader, @NonNull Class<T> clazz) {
        if (BuildCompat.isAtLeastT()) {
            return TiramisuImpl.readParcelable(in, loader, clazz);
        }
        // Below API 33, clazz plays no part and the loader alone resolves the class.
        return in.readParcelable(loader);
    }

    @Nullable
    @OptIn(markerClass = BuildCompat.PrereleaseSdkCheck.class)
    public static <T extends Serializable> T readSerializable(@NonNull Parcel in, @Nullable ClassLoader loader, @NonNull Class<T> clazz) {
        if (BuildCompat.isAtLeastT()) {
            return TiramisuImpl.readSerializable(in, loader, clazz);
        }
        return (T) in.readSerializable();
    }

    public static void writeBoolean(@NonNull Parcel out, boolean val) {
        out.writeInt(val ? 1 : 0);
    }

    @RequiresApi(33)
    public static class TiramisuImpl {
        private TiramisuImpl() {
        }

        @DoNotInline
        public static <T extends Parcelable> T readParcelable(@NonNull Parcel in, @Nullable ClassLoader loader, @NonNull Class<T> clazz) {
            return in.readParcelable(loader, clazz);
        }

        @DoNotInline
        public static <T extends Serializable> T readSerializable(@NonNull Parcel in, @Nullable ClassLoader loader, @NonNull Class<T> clazz) {
            return in.readSerializable(loader, clazz);
        }
    }
}
