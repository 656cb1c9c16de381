/*
 * Holds six cookie-related values and gives them value semantics. Equality and hashing both use
 * all six fields in the same order, so equal cookies always hash alike. The setCookie list is
 * stored by reference, so changing that list later changes equals and hashCode results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Cookie {

    public final String name;
    public final String value;
    public final String sharedValue;
    public final String backupValue;
    public final List setCookie;
    public final String preId;

    public Cookie(String name, String value, String sharedValue, String backupValue, ArrayList setCookie, String preId) {
        this.name = name;
        this.value = value;
        this.sharedValue = sharedValue;
        this.backupValue = backupValue;
        this.setCookie = setCookie;
        this.preId = preId;
    }

    /**
     * Compares every field with null-safe equality, so two cookies whose fields are all null are
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cookie)) {
            return false;
        }
        Cookie cookie = (Cookie) other;
        if (!Intrinsics.areEqual(this.name, cookie.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, cookie.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sharedValue, cookie.sharedValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupValue, cookie.backupValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.setCookie, cookie.setCookie)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preId, cookie.preId)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the six field hashes with multiplier 31, treating null as 0. For example, a cookie
     * with every field null hashes to 0.
     */
    @Override
    public final int hashCode() {
        int result = this.name == null ? 0 : this.name.hashCode();
        int result2 = ((result * 31) + (this.value == null ? 0 : this.value.hashCode())) * 31;
        int result3 = this.sharedValue == null ? 0 : this.sharedValue.hashCode();
        return ((((((result2 + result3) * 31) + (this.backupValue == null ? 0 : this.backupValue.hashCode())) * 31) + (this.setCookie == null ? 0 : this.setCookie.hashCode())) * 31) + (this.preId != null ? this.preId.hashCode() : 0);
    }

    /**
     * The printed prefix reads ACookie, not Cookie.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ACookie(name=").append(this.name).append(", value=").append(this.value).append(", sharedValue=");
        sb.append(this.sharedValue);
        sb.append(", backupValue=");
        sb.append(this.backupValue);
        sb.append(", setCookie=");
        sb.append(this.setCookie);
        sb.append(", preId=");
        sb.append(this.preId);
        sb.append(")");
        return sb.toString();
    }
}
