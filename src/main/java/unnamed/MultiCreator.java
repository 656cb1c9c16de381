/*
 * Parcelable creator shared by several types, with the kind byte choosing which type it builds and
 * which array type newArray returns. Kinds 1 to 5 pass the parcel straight to each type's
 * constructor. Kind 0 restores a mutable state value followed by its equality policy. Any other
 * kind builds the default type, then reads two ints and a nested parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MultiCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;
    public MultiCreator(byte kind){
        this.kind=kind;
    }

    /**
     * Reads the value first and the policy code after it, so the parcel must have been written in
     * that order.
     */
    public static ZoomState readMutableState(Parcel $this$readMutableState, ClassLoader classLoader) {
        // With no loader given, this class's own loader resolves the stored value's class.
        Object value = $this$readMutableState.readValue(classLoader != null ? classLoader : MultiCreator.class.getClassLoader());
        int policy = $this$readMutableState.readInt();
        EqualityChecker2 equality;
        // Codes 0, 1 and 2 map to three equality checkers. Any other code raises an error that
        // includes the code, for example "Unsupported MutableState policy 3 was restored".
        switch(policy) {
            case 0:
                equality = TypeSystemAdapter.KIND_5;
                break;
            case 1:
                equality = TypeSystemAdapter.KIND_17;
                break;
            case 2:
                equality = MultiTypeTag.TAG_TWELVE;
                break;
            default:
                ThrowHelper.raise(StringFormat.concat("Unsupported MutableState policy ", policy, " was restored"));
                return null;
        }

        return new ZoomState(value, (EqualityChecker2)equality);
    }


    @Override
    public final Object createFromParcel(Parcel source) {
        switch (kind){
            case 0: return readMutableState(source, null);
            case 1: return new ParcelableOne(source, null);
            case 2: return new ParcelableTwo(source, null);
            case 3: return new ParcelableThree(source, null);
            case 4: return new ParcelableFour(source, null);
            case 5: return new ParcelableFive(source, null);

        }
        // After the constructor gets the parcel, first, second and payload are read in that fixed
        // order.
        ParcelableDefault parcelableDefault = new ParcelableDefault(source, null);
        parcelableDefault.first = source.readInt();
        parcelableDefault.second=source.readInt();
        // With a null loader, Parcel falls back to its default class loader for the nested
        // parcelable.
        parcelableDefault.payload=source.readParcelable(null);
        return parcelableDefault;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind){
            // Array types match the kinds in createFromParcel; kind 0 gives ZoomState arrays.
            case 0: return new ZoomState[size];
            case 1: return new ParcelableOne[size];
            case 2: return new ParcelableTwo[size];
            case 3: return new ParcelableThree[size];
            case 4: return new ParcelableFour[size];
            case 5: return new ParcelableFive[size];

        }
        return new ParcelableDefault[size];
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind){
            case 0:return readMutableState(source, loader);
            case 1:return new ParcelableOne(source, loader);
            case 2:return new ParcelableTwo(source, loader);
            case 3:return new ParcelableThree(source, loader);
            case 4:return new ParcelableFour(source, loader);
            case 5:return new ParcelableFive(source, loader);
        }
        ParcelableDefault parcelableDefault=new ParcelableDefault(source, loader);
        parcelableDefault.first = source.readInt();
        parcelableDefault.second=source.readInt();
        // Reads in the same order as the one-argument version, but resolves the nested parcelable
        // with the supplied loader.
        parcelableDefault.payload=source.readParcelable(loader);
        return parcelableDefault;
    }
}
