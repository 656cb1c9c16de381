/*
 * Immutable alert settings (title, message, a keep-dialog flag and a URL) that can travel through
 * an Android Parcel and compare by value. Parcel writing, equals, hashCode and toString all cover
 * the same four fields, so two configs with equal fields behave the same in collections and logs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlertConfig implements Parcelable {
    /**
     * The creator is built with the selector byte 1 and is the object Android uses to rebuild
     * instances from a parcel.
     */
    public static final Parcelable.Creator<AlertConfig> CREATOR = new AlertConfigCreator((byte) 1);
    public final String title;
    public final String message;
    public final boolean keepDialog;
    public final String url;

    /**
     * The flag is the first argument here, while the fields, the parcel and toString all use the
     * order title, message, flag, url.
     */
    public AlertConfig(boolean keepDialog, String title, String message, String url) {
        this.title = title;
        this.message = message;
        this.keepDialog = keepDialog;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Anything that reads this parcel back must consume the values in this same order, title,
        // message, flag, url, or every later field shifts.
        parcel.writeString(this.title);
        parcel.writeString(this.message);
        // The boolean travels as an int: 1 for true and 0 for false.
        parcel.writeInt(this.keepDialog ? 1 : 0);
        parcel.writeString(this.url);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.start("AlertConfig(title=", this.title, ", message=", this.message, ", keepDialog=")
                .append(this.keepDialog).append(", url=").append(this.url).append(")").toString();
    }

    @Override
    public final int hashCode() {
        String str = this.title;
        int i = 0;
        // A null string contributes 0, and each step multiplies the running total by 31 before the
        // next field is added, with the flag folded in through HashUtils.combine.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.message;
        int hashCode2 = HashUtils.combine((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31, 31, this.keepDialog);
        String str3 = this.url;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AlertConfig) {
            AlertConfig alertConfig = (AlertConfig) obj;
            if (!RuntimeHelpers.areEqual(this.title, alertConfig.title) || !RuntimeHelpers.areEqual(this.message, alertConfig.message) || this.keepDialog != alertConfig.keepDialog || !RuntimeHelpers.areEqual(this.url, alertConfig.url)) {
                return false;
            }
            return true;
        }
        return false;
    }
}
