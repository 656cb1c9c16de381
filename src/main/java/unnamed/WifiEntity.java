/*
 * A serialisable value with bssid, ssid, frequency and rssi fields. The mask constructor takes
 * each field whose bit (1, 2, 4 or 8) is set and gives the others empty strings or 0. The
 * four-argument constructor assigns all fields directly.
 */
package unnamed;

@SerialModel
public final class WifiEntity {

    public static final WifiEntityCompanion Companion = new WifiEntityCompanion();

    public final String bssid;

    public final String ssid;

    public final int frequency;

    public final int rssi;

    /**
     * Argument roles: i is the mask, i2 the frequency, i3 the rssi, str the bssid and str2 the
     * ssid. Example: mask 5 sets bits 1 and 4, so bssid and frequency are kept while ssid becomes
     * "" and rssi 0.
     */
    public WifiEntity(int i, int i2, int i3, String str, String str2) {
        if ((i & 1) == 0) {
            this.bssid = "";
        } else {
            this.bssid = str;
        }
        if ((i & 2) == 0) {
            this.ssid = "";
        } else {
            this.ssid = str2;
        }
        if ((i & 4) == 0) {
            this.frequency = 0;
        } else {
            this.frequency = i2;
        }
        if ((i & 8) == 0) {
            this.rssi = 0;
        } else {
            this.rssi = i3;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiEntity)) {
            return false;
        }
        WifiEntity wifiEntity = (WifiEntity) obj;
        if (!LangUtils.areEqual(this.bssid, wifiEntity.bssid)) {
            return false;
        }
        if (!LangUtils.areEqual(this.ssid, wifiEntity.ssid)) {
            return false;
        }
        if (this.frequency != wifiEntity.frequency) {
            return false;
        }
        return this.rssi == wifiEntity.rssi;
    }

    @Override
    public final int hashCode() {
        // Folds bssid, ssid, frequency and then rssi together with multiplier 31, covering the
        // same fields equals compares.
        return Integer.hashCode(this.rssi) + StringFormat.hashInt(this.frequency, HashUtils.hashString(this.bssid.hashCode() * 31, this.ssid, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WifiEntity(bssid=");
        sb.append(this.bssid);
        sb.append(", ssid=");
        sb.append(this.ssid);
        sb.append(", frequency=");
        sb.append(this.frequency);
        sb.append(", rssi=");
        return StringFormat.appendClose(sb, this.rssi, ')');
    }

    /**
     * The order differs from the mask constructor: frequency and rssi come before the two strings,
     * and no field is defaulted.
     */
    public WifiEntity(int i, int i2, String str, String str2) {
        this.bssid = str;
        this.ssid = str2;
        this.frequency = i;
        this.rssi = i2;
    }
}
