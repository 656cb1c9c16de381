/*
 * Immutable value made of a merge flag, an upload flag and a last-download time, with getters and
 * value-based equals, hashCode and toString over all three fields.
 */
package unnamed;

public final class MyLocationState {
    public final boolean shouldMerge;
    public final boolean shouldUpload;
    public final long lastDownloadTime;

    public MyLocationState(boolean shouldMerge, boolean shouldUpload, long lastDownloadTime) {
        this.shouldMerge = shouldMerge;
        this.shouldUpload = shouldUpload;
        this.lastDownloadTime = lastDownloadTime;
    }

    public final long getLastDownloadTime() {
        return this.lastDownloadTime;
    }

    public final boolean getShouldMerge() {
        return this.shouldMerge;
    }

    public final boolean getShouldUpload() {
        return this.shouldUpload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MyLocationState) {
            MyLocationState myLocationState = (MyLocationState) obj;
            // All three fields must match exactly, including the long time value.
            if (!(this.shouldMerge == myLocationState.shouldMerge && this.shouldUpload == myLocationState.shouldUpload && this.lastDownloadTime == myLocationState.lastDownloadTime)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: with both flags true, Boolean.hashCode gives 1231 for each, so (1231 * 31 +
        // 1231) * 31 = 1,221,152, and the Long hash of the time is added to that.
        int result = (Boolean.hashCode(this.shouldMerge) * 31 + Boolean.hashCode(this.shouldUpload)) * 31;
        return Long.hashCode(this.lastDownloadTime) + result;
    }

    @Override
    public final String toString() {
        // Renders as, for example, MyLocationState(shouldMerge=true, shouldUpload=false,
        // lastDownloadTime=0).
        StringBuilder builder = new StringBuilder("MyLocationState(shouldMerge=").append(this.shouldMerge).append(", shouldUpload=")
                .append(this.shouldUpload).append(", lastDownloadTime=");
        return builder.append(this.lastDownloadTime).append(")").toString();
    }
}
