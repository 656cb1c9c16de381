/*
 * Navigation argument type for a class that implements Parcelable or Serializable. Values are
 * stored in and read from a Bundle under a key, and default values parsed from strings are
 * refused. Two instances are equal exactly when they wrap the same class.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public final class ParcelableNavType extends NavArgType {
    public final Class type;

    public ParcelableNavType(Class type) {
        super(true);
        // Rejects a class that implements neither interface. If raise returns, throw null throws
        // NullPointerException, so construction never completes for such a class.
        if (!Parcelable.class.isAssignableFrom(type) && !Serializable.class.isAssignableFrom(type)) {
            ArgumentErrors.raise(type, " does not implement Parcelable or Serializable.");
            throw null;
        }
        this.type = type;
    }

    @Override
    public final Object get(Bundle bundle, String str) {
        bundle.getClass();
        str.getClass();
        // Returns whatever the bundle holds under the key, or null, with no type check.
        return bundle.get(str);
    }

    @Override
    public final String getTypeName() {
        return this.type.getName();
    }

    @Override
    public final Object parseValue(String str) {
        str.getClass();
        throw new UnsupportedOperationException("Parcelables don't support default values.");
    }

    @Override
    public final void put(Bundle bundle, String str, Object obj) {
        str.getClass();
        // cast throws ClassCastException for a value of another type. A null value passes and is
        // stored through putParcelable.
        this.type.cast(obj);
        // Parcelable takes priority when a value implements both interfaces. A value implementing
        // neither is not stored.
        if (obj != null && !(obj instanceof Parcelable)) {
            if (obj instanceof Serializable) {
                bundle.putSerializable(str, (Serializable) obj);
            }
            return;
        }
        bundle.putParcelable(str, (Parcelable) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never compares equal.
        if (obj != null && ParcelableNavType.class.equals(obj.getClass())) {
            ParcelableNavType other = (ParcelableNavType) obj;
            return this.type.equals(other.type);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }
}
