/*
 * Bundles the inputs for saving a location: an access token, a location result from the Play
 * services location API, and a device source. Equality and hashing cover all three fields. The
 * token and the location may be null, while the device source may not.
 */
package unnamed;

import com.google.android.gms.location.LocationResult;

public final class SaveLocationParameter {
    public final String accessToken;
    public final DeviceInfo locationSource;
    public final LocationResult gpsData;

    public SaveLocationParameter(String str, LocationResult locationResult, DeviceInfo deviceInfo) {
        // getClass() throws NullPointerException on a null device source before any field is set,
        // so locationSource is never null afterwards.
        deviceInfo.getClass();
        this.accessToken = str;
        this.gpsData = locationResult;
        this.locationSource = deviceInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveLocationParameter)) {
            return false;
        }
        SaveLocationParameter saveLocationParameter = (SaveLocationParameter) obj;
        // The token and location use null-tolerant equality, while locationSource compares by
        // reference.
        return Intrinsics.areEqual(this.accessToken, saveLocationParameter.accessToken) && Intrinsics.areEqual(this.gpsData, saveLocationParameter.gpsData) && this.locationSource == saveLocationParameter.locationSource;
    }

    @Override
    public final int hashCode() {
        String str = this.accessToken;
        // A null token or location contributes 0 to the running hash, which is multiplied by 31
        // before each next field.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        LocationResult locationResult = this.gpsData;
        return this.locationSource.hashCode() + ((hashCode + (locationResult != null ? locationResult.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "SaveLocationUseCaseParameter(accessToken=" + this.accessToken + ", gpsModelData=" + this.gpsData + ", locationSource=" + this.locationSource + ")";
    }
}
