/*
 * Recreates the shared EmptySavedState.EMPTY from a parcel, accepting it only when the parcel's
 * leading parcelable is null; a non-null superState goes to ThrowHelper.fail. The two
 * createFromParcel overloads differ only in the class loader they pass to readParcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (parcel.readParcelable(null) == null) {
            return EmptySavedState.EMPTY;
        }
        ThrowHelper.fail("superState must be null");
        return null;
    }

    @Override
    public final Object[] newArray(int i) {
        return new EmptySavedState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        if (parcel.readParcelable(classLoader) == null) {
            return EmptySavedState.EMPTY;
        }
        ThrowHelper.fail("superState must be null");
        return null;
    }
}
