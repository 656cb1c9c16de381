/*
 * Parcelable record of sync status flags and counters, read back by the shared CREATOR.
 * writeToParcel wraps five fields in a header and tags them with ids 1 to 5 in the order
 * statusCode, enabledFlag, activeFlag, priority, retryCount, which differs from the constructor's
 * parameter order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SyncStatusParcel extends BaseParcelable {
    public static final Parcelable.Creator<SyncStatusParcel> CREATOR = new SyncStatusCreator((byte) 10);
    public final boolean activeFlag;
    public final boolean enabledFlag;
    public final int priority;
    public final int retryCount;
    public final int statusCode;

    public SyncStatusParcel(int statusCode, int priority, int retryCount, boolean enabledFlag, boolean activeFlag) {
        this.statusCode = statusCode;
        this.enabledFlag = enabledFlag;
        this.activeFlag = activeFlag;
        this.priority = priority;
        this.retryCount = retryCount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Parcel target = parcel;
        int headerStart = CollectionsKt.beginHeader(parcel, 20293);
        int i2 = this.statusCode;
        CollectionsKt.writeInt(target, 1, i2);
        boolean z = this.enabledFlag;
        CollectionsKt.writeBoolean(target, 2, z);
        boolean z2 = this.activeFlag;
        CollectionsKt.writeBoolean(target, 3, z2);
        int i3 = this.priority;
        CollectionsKt.writeInt(target, 4, i3);
        int i4 = this.retryCount;
        CollectionsKt.writeInt(target, 5, i4);
        // finishHeader takes the start offset from beginHeader, so the two calls must enclose
        // every field write.
        CollectionsKt.finishHeader(target, headerStart);
    }
}
