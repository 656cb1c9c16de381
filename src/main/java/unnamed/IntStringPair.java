/*
 * Parcelable pair of an int code and a message. It is compared on both fields, printed as
 * code:message, and written to a Parcel as fields 1 and 2 inside an object header. CREATOR is the
 * ParcelCreators instance chosen by 13.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class IntStringPair extends SafeParcelableBase
{
    public static final Parcelable.Creator<IntStringPair> CREATOR;
    public final int code;
    public final String message;
    
    static {
        CREATOR = new ParcelCreators((byte)13);
    }
    
    public IntStringPair(final int code, final String message) {
        this.code = code;
        this.message = message;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IntStringPair)) {
            return false;
        }
        final IntStringPair intStringPair = (IntStringPair)o;
        // The message may be null, and Objects.equals treats two null messages as equal.
        return intStringPair.code == this.code && Objects.equals(intStringPair.message, this.message);
    }
    
    @Override
    public final int hashCode() {
        // Hashing only the code stays consistent with equals, because equal pairs always share a
        // code.
        return this.code;
    }
    
    @Override
    public final String toString() {
        final int code = this.code;
        final String message = this.message;
        // The lengths only presize the builder, and a null message prints as "null". For example,
        // code 404 with message "Not found" gives capacity 3 + 1 + 9 = 13 and the text "404:Not
        // found".
        final int length = String.valueOf(code).length();
        final int length2 = String.valueOf(message).length();
        return new StringBuilder(length + 1 + length2).append(code).append(":").append(message).toString();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The handle returned for header 20293 must be passed to finishObjectHeader after every
        // field is written.
        final int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
