/*
 * Receives capability changes for Wi-Fi on SDK 31 and later. It writes RSSI, link speed and, when
 * readable, the scan count into the owning WifiInfoTask's values map. It reads that task's
 * context, wifiManager and values fields directly and calls its checkWifiStandard. Each qualifying
 * change overwrites the values written before it.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final WifiInfoTask wifiTask;

    public WifiNetworkCallback(WifiInfoTask wifiTask) {
        // TransportInfo に位置情報（BSSID など）を含めて受け取る
        super(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO);
        this.wifiTask = wifiTask;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Only WifiInfo transport info is used; any other transport info, or null, leaves the map
        // untouched.
        TransportInfo transportInfo = networkCapabilities.getTransportInfo();
        if (transportInfo instanceof WifiInfo) {
            WifiInfo wifiInfo = (WifiInfo) transportInfo;
            final int rssi = wifiInfo.getRssi();
            final int linkSpeed = wifiInfo.getLinkSpeed();
            wifiTask.checkWifiStandard(wifiInfo, wifiInfo.getBSSID());
            // 取得するが未使用
            int wiFiFrequency = wifiInfo.getFrequency();
            Integer wiFiScanCount = null;
            // If Wi-Fi is not enabled, the scan count stays null, but RSSI and speed are still
            // written below.
            if (wifiTask.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                if (ContextCompat.checkSelfPermission(wifiTask.context,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Without fine location the method returns before any put, so this change's
                    // RSSI and speed are discarded as well, not only the scan count.
                    return;
                }
                try {
                    List<ScanResult> scanResults = wifiTask.wifiManager.getScanResults();
                    if (scanResults != null) {
                        wiFiScanCount = scanResults.size();
                    }
                } catch (Exception e) {
                    // A failed scan read is logged, and only the scan count is skipped.
                    Logger2.logMessage("r0", "getScanResults failed: " + e.getMessage());
                }
            }
            if (wiFiScanCount != null) {
                wifiTask.values.put("wiFiScanCount", wiFiScanCount);
            }
            // RSSI and link speed are written on every qualifying change, replacing earlier
            // values.
            wifiTask.values.put("wiFiRssi", rssi);
            wifiTask.values.put("wiFiSpeed", linkSpeed);
        }
    }
}
