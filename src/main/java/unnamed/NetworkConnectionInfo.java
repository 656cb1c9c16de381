/*
 * Value object pairing a network type with a mobile subtype. Equality, hashing and toString all
 * tolerate null in either field. Two instances are equal when both fields are equal, with null
 * matching only null.
 */
package unnamed;

public final class NetworkConnectionInfo extends NetworkInfoBase {
	public final MobileSubtype mobileSubtype;
	public final NetworkType   networkType;

	public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
		this.networkType    = networkType;
		this.mobileSubtype  = mobileSubtype;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// The check accepts any NetworkInfoBase, but the fields are read after a cast to
		// NetworkConnectionInfo.
		if (obj instanceof NetworkInfoBase) {
			NetworkInfoBase info = (NetworkInfoBase) obj;
			NetworkType networkType = this.networkType;
			if (networkType == null ? ((NetworkConnectionInfo) info).networkType == null : networkType.equals(((NetworkConnectionInfo) info).networkType)) {
				MobileSubtype mobileSubtype = this.mobileSubtype;
				if (mobileSubtype == null ? ((NetworkConnectionInfo) info).mobileSubtype == null : mobileSubtype.equals(((NetworkConnectionInfo) info).mobileSubtype)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		NetworkType networkType = this.networkType;
		int typeHash = networkType == null ? 0 : networkType.hashCode();
		// The hash is (typeHash ^ 1000003) * 1000003 XOR subtypeHash, using int arithmetic that
		// wraps on overflow, and a null field counts as 0.
		int hash = 1000003 * (typeHash ^ 1000003);
		MobileSubtype mobileSubtype = this.mobileSubtype;
		return hash ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
	}

	@Override
	public String toString() {
		NetworkType networkType = this.networkType;
		MobileSubtype mobileSubtype = this.mobileSubtype;
		// Both fields null gives "NetworkConnectionInfo{networkType=null, mobileSubtype=null}".
		StringBuilder sb = new StringBuilder("NetworkConnectionInfo{networkType=");
		sb.append(networkType);
		sb.append(", mobileSubtype=");
		sb.append(mobileSubtype);
		sb.append("}");

		return sb.toString();
	}
}
