/*
 * Builds parcelable objects of one of six types from a Parcel, choosing the type from kind the
 * same way in createFromParcel and newArray. Kinds 1 to 4 map to the saved state classes, kind 0
 * reads a ParcelableList, and any other kind falls back to ParcelableState. The two
 * createFromParcel overloads differ only in the class loader, which the one-argument form passes
 * as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// One creator shared by several parcelable types; kind selects which type is read.
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    /**
     * Reads an int count followed by that many values; a null loader falls back to the loader that
     * loaded this class.
     */
    public static ParcelableList readList(Parcel parcel, ClassLoader classLoader) {
        if (classLoader == null) {
            classLoader = ParcelCreator.class.getClassLoader();
        }
        int count = parcel.readInt();
        // A zero count returns an empty list straight away without touching the builder, while a
        // count of 2 reads exactly two values in order.
        if (count == 0) {
            return new ParcelableList();
        }
        ListBuilder builder = PersistentArrayList.EMPTY.builder();
        int index = 0;
        while (index < count) {
            builder.add(parcel.readValue(classLoader));
            ++index;
        }
        return new ParcelableList(builder.build());
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            default: {
                return new ParcelableState(parcel, null);
            }
            case 1: {
                return new FlaggedSavedState(parcel, null);
            }
            case 2: {
                return new CustomSavedState(parcel, null);
            }
            case 3: {
                return new SavedState(parcel, null);
            }
            case 4: {
                return new ExtendedSavedState(parcel, null);
            }
            // Kind 0 falls out of the switch through this empty case and reads a list.
            case 0: 
        }
        return ParcelCreator.readList(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            default: {
                return new ParcelableState[size];
            }
            case 1: {
                return new FlaggedSavedState[size];
            }
            case 2: {
                return new CustomSavedState[size];
            }
            case 3: {
                return new SavedState[size];
            }
            case 4: {
                return new ExtendedSavedState[size];
            }
            // Kind 0 gets an array of ParcelableList, matching what createFromParcel returns for
            // it.
            case 0: 
        }
        return new ParcelableList[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            default: {
                return new ParcelableState(parcel, classLoader);
            }
            case 1: {
                return new FlaggedSavedState(parcel, classLoader);
            }
            case 2: {
                return new CustomSavedState(parcel, classLoader);
            }
            case 3: {
                return new SavedState(parcel, classLoader);
            }
            case 4: {
                return new ExtendedSavedState(parcel, classLoader);
            }
            case 0: 
        }
        return ParcelCreator.readList(parcel, classLoader);
    }
}
