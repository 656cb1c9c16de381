/*
 * Immutable value pairing an identifier, which may be null, with a limit-ad-tracking flag, and
 * deriving equality, hashing and its text form from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class AdvertisingInfo {

    public final String id;

    public final boolean limitAdTrackingEnabled;

    public AdvertisingInfo(String id, boolean limitAdTrackingEnabled) {
        this.id = id;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdvertisingInfo)) {
            return false;
        }
        AdvertisingInfo advertisingInfo = (AdvertisingInfo) obj;
        // Intrinsics.areEqual counts two null ids as equal, so the flag alone then decides.
        if (Intrinsics.areEqual(this.id, advertisingInfo.id)) {
            return this.limitAdTrackingEnabled == advertisingInfo.limitAdTrackingEnabled;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        // Hash is 31 times the id's hash (0 for a null id) plus the flag's hash; e.g. a null id
        // with flag true gives 0 + Boolean.hashCode(true), which is 1231.
        return Boolean.hashCode(this.limitAdTrackingEnabled) + ((id == null ? 0 : id.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "AdvertisingInfo(id=" + this.id + ", limitAdTrackingEnabled=" + this.limitAdTrackingEnabled + ")";
    }
}
