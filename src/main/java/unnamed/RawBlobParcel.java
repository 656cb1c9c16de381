/*
 * Parcelable that holds a sequence number and three byte arrays, with equality over the array
 * contents. The constructor passes each array to a8a.i before storing it. writeToParcel writes the
 * four values as fields 1 to 4 inside a block that ej1.W opens and ej1.X closes, and the uxd
 * creator builds instances when the parcel is read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class RawBlobParcel extends i3 {
    public static final Parcelable.Creator<RawBlobParcel> CREATOR = new uxd((byte) 10);
    public final byte[] ivBytes;
    public final byte[] keyBytes;
    public final long seqNumber;
    public final byte[] tagBytes;

    public RawBlobParcel(long j, byte[] bArr, byte[] bArr2, byte[] bArr3) {
        this.seqNumber = j;
        // The stored field is the caller's own array, not a copy, so later changes by the caller
        // show through.
        a8a.i(bArr);
        this.keyBytes = bArr;
        a8a.i(bArr2);
        this.ivBytes = bArr2;
        a8a.i(bArr3);
        this.tagBytes = bArr3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RawBlobParcel)) {
            return false;
        }
        RawBlobParcel rawBlobParcel = (RawBlobParcel) obj;
        return this.seqNumber == rawBlobParcel.seqNumber && Arrays.equals(this.keyBytes, rawBlobParcel.keyBytes) && Arrays.equals(this.ivBytes, rawBlobParcel.ivBytes) && Arrays.equals(this.tagBytes, rawBlobParcel.tagBytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(this.seqNumber), this.keyBytes, this.ivBytes, this.tagBytes});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // ej1.W opens the block with 20293 and returns its start position, which ej1.X needs to
        // close it; all fields must be written between the two calls.
        int start = ej1.W(parcel, 20293);
        ej1.R(parcel, 1, this.seqNumber);
        ej1.M(parcel, 2, this.keyBytes);
        ej1.M(parcel, 3, this.ivBytes);
        ej1.M(parcel, 4, this.tagBytes);
        ej1.X(parcel, start);
    }
}
