/*
 * Calls WifiInfo.getWifiStandard on the given info and discards the result.
 */
package unnamed;

import android.net.wifi.WifiInfo;

public abstract class WifiStandardHelper {
    public static void readWifiStandard(WifiInfo info) {
        info.getWifiStandard();
    }
}
