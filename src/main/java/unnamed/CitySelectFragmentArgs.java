/*
 * Holds the two required string arguments for a navigation destination, a title and a prefCode,
 * and rebuilds them from a Bundle. fromBundle checks the keys in order, title first, and reports a
 * missing key or a null value through ThrowHelper.throwIllegalArgument. Equality, hashing and
 * toString all use both fields.
 */
package unnamed;

import android.os.Bundle;

public final
class CitySelectFragmentArgs implements NavArgs {
    public final String title;
    public final String prefCode;

    public CitySelectFragmentArgs(String title, String prefCode) {
        this.title = title;
        this.prefCode = prefCode;
    }

    public static final CitySelectFragmentArgs fromBundle(Bundle bundle) {
        // Calling getClass dereferences the bundle, so a null bundle fails with
        // NullPointerException before any key is read.
        bundle.getClass();
        // setClassLoader sets the loader the Bundle uses when it unmarshals stored values, so it
        // must come before the first read.
        bundle.setClassLoader(CitySelectFragmentArgs.class.getClassLoader());
        String title;
        String prefCode;
        if (!bundle.containsKey("title")) {
            ThrowHelper.throwIllegalArgument("Required argument \"title\" is missing and does not have an android:defaultValue");
            // Each return after a helper call ends the method if the helper returns normally, so
            // no args object is built from a missing or null value.
            return null;
        } else {
            title = bundle.getString("title");
            if (title == null) {
                ThrowHelper.throwIllegalArgument("Argument \"title\" is marked as non-null but was passed a null value.");
                return null;
            }
        }
        if (!bundle.containsKey("prefCode")) {
            ThrowHelper.throwIllegalArgument("Required argument \"prefCode\" is missing and does not have an android:defaultValue");
            return null;
        }
        prefCode = bundle.getString("prefCode");
        if (prefCode == null) {
            ThrowHelper.throwIllegalArgument("Argument \"prefCode\" is marked as non-null but was passed a null value.");
            return null;
        }
        return new CitySelectFragmentArgs(title, prefCode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CitySelectFragmentArgs)) {
            return false;
        }
        CitySelectFragmentArgs citySelectFragmentArgs = (CitySelectFragmentArgs) obj;
        return this.title
                .equals(citySelectFragmentArgs.title) && this.prefCode.equals(citySelectFragmentArgs.prefCode);
    }

    @Override
    public final int hashCode() {
        // Hash is title hash × 31 plus prefCode hash; both fields feed it, as they do equals.
        return this.prefCode.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringFormat.concat("CitySelectFragmentArgs(title=", this.title, ", prefCode=",
                this.prefCode, ")");
    }
}
