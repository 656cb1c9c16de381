/*
 * Immutable pairing of an address with a map point, compared by value: equality and hashing use
 * both fields and accept null in either.
 */
package unnamed;

public final class CenterAddress {
    /**
     * EMPTY uses AddressInfo.EMPTY with no point, so it equals any CenterAddress built from
     * AddressInfo.EMPTY and null.
     */
    public static final CenterAddress EMPTY = new CenterAddress(AddressInfo.EMPTY, null);
    public final AddressInfo address;
    public final MapPoint point;

    public CenterAddress(AddressInfo addressInfo, MapPoint mapPoint) {
        this.address = addressInfo;
        this.point = mapPoint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CenterAddress)) {
            return false;
        }
        CenterAddress centerAddress = (CenterAddress) obj;
        return Intrinsics.areEqual(this.address, centerAddress.address) && Intrinsics.areEqual(this.point, centerAddress.point);
    }

    public final int hashCode() {
        AddressInfo address = this.address;
        // Null fields hash as 0; for example, a null address and a null point give 0 * 31 + 0 = 0.
        return (address == null ? 0 : address.hashCode()) * 31 + (this.point != null ? this.point.hashCode() : 0);
    }

    public final String toString() {
        return "CenterAddress(address=" + this.address + ", point=" + this.point + ")";
    }
}
