/*
 * Collects the Wi-Fi scan count, RSSI and link speed into the shared values map, choosing a path
 * by Android version. On SDK 31 and later, run only registers a WifiNetworkCallback, which fills
 * the map later whenever capabilities change; releaseResource unregisters it. On older versions,
 * run queries WifiManager synchronously and writes the keys itself. Both paths pass the connected
 * WifiInfo and its BSSID to checkWifiStandard. A key is written only when its value was obtained,
 * so an absent key means the value could not be read.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.lorrara.networkreachability.utils.Logger2;
import unnamed.WifiStandardHelper;

/**
 * Wi-Fi 情報（スキャン数・RSSI・リンク速度）を取得するタスク。
 *
 * <p>Android 12（SDK 31）以上ではアクティブネットワークが Wi-Fi の場合に
 * {@link WifiNetworkCallback} を登録し、コールバック経由で値を受け取る。
 * それ未満では {@link WifiManager} から直接取得する。
 * 取得結果は [values] マップの {@code wiFiScanCount}・{@code wiFiRssi}・{@code wiFiSpeed}
 * キーに格納される。</p>
 */
public final class WifiInfoTask extends ReleasableTask {
    public static final int ZERO_VALUE = 0;
    /** コンテキスト */
    public final Context context;
    /** 取得した Wi-Fi 情報を格納するデータマップ */
    public final Map values;
    /** Wi-Fi マネージャ（アプリケーションコンテキストから取得） */
    public final WifiManager wifiManager;
    /** 接続状態とアクティブネットワークを監視するシステムサービス */
    public final ConnectivityManager connectivityManager;
    /** Android 12+ 向け Wi-Fi ネットワークコールバック（登録済みの場合のみ保持） */
    public WifiNetworkCallback networkCallback;

    /**
     * コンストラクタ。
     *
     * <p>{@link WifiManager} はアプリケーションコンテキストから、
     * {@link ConnectivityManager} は渡されたコンテキストから取得する。</p>
     *
     * @param context Wi-Fi 情報取得に使用する {@link Context}
     * @param values  取得したデータを格納するマップ
     */
    public WifiInfoTask(final Context context, final Map values) {
        this.context = context;
        this.values = values;
        // Taken from the application context, so the manager is bound to the application rather
        // than to the passed context.
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 接続中 AP の Wi-Fi 規格を確認する。判定結果は格納しない。
     *
     * <p>Android 11（SDK 30）以上では {@link WifiStandardHelper#readWifiStandard} を使用し、
     * それ未満では {@link #wifiManager} のスキャン結果のうち BSSID が一致するものの
     * 周波数と {@code capabilities} を参照する。一致する {@link ScanResult} が
     * 見つからない場合は何もしない。</p>
     *
     * @param connectedWifiInfo 現在接続中の Wi-Fi 接続情報
     * @param bssid             現在接続中 AP の BSSID（{@code null} の場合はスキャン結果を参照せず終了）
     */
    public final void checkWifiStandard(WifiInfo connectedWifiInfo, final String bssid) {
        // SDK 30 and later delegate to WifiStandardHelper; older versions need a non-null BSSID to
        // find the matching scan entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WifiStandardHelper.readWifiStandard(connectedWifiInfo);
        } else if (bssid != null) {
            try {
                final List<ScanResult> scanResults = this.wifiManager.getScanResults();
                if (scanResults != null) {
                    for (final ScanResult result : scanResults) {
                        // The BSSID comparison ignores case, so upper- and lower-case hex forms of
                        // the same address match.
                        if (bssid.equalsIgnoreCase(result.BSSID)) {
                            final int frequencyMHz = result.frequency;
                            // A null capabilities string becomes empty, so every contains test
                            // fails; upper-casing with Locale.US keeps the tests case-insensitive
                            // regardless of the device locale.
                            final String capabilities = result.capabilities != null ? result.capabilities.toUpperCase(Locale.US) : "";
                            // Frequency is tested before the capability strings. HE is tested
                            // before VHT, and VHT before HT, because "HT" is also a substring of
                            // "VHT"; testing HT first would match every VHT entry.
                            if (frequencyMHz >= 5925) {
                            } else if (capabilities.contains("HE")) {
                            } else if (capabilities.contains("VHT")) {
                            } else if (capabilities.contains("HT")) {
                            }
                            // Stops at the first entry whose BSSID matches.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while reading scan results is logged, and the check ends without a
                // result.
                Logger2.logException("r0", e);
            }
        }
    }

    /**
     * Wi-Fi 情報取得タスクのエントリポイント。
     *
     * <p>リソース解放済みの場合は処理をスキップする。</p>
     *
     * <p>Android 12（SDK 31）以上では {@code ACCESS_FINE_LOCATION} が付与され、
     * アクティブネットワークが Wi-Fi の場合のみ {@link WifiNetworkCallback} を登録する。</p>
     *
     * <p>それ未満では {@code ACCESS_WIFI_STATE} といずれかの位置情報パーミッションが付与され、
     * アクティブネットワークが Wi-Fi かつ Wi-Fi が有効な場合に値を取得する。
     * 取得できなかった値は格納しない。</p>
     */
    @Override
    public final void run() {
        // released comes from the superclass; once it is set, run does nothing, so a task released
        // before it runs registers no callback.
        if (released) {
            return;
        }
        Logger2.logMessage("r0", "run");

        // On SDK 31 and later only fine location enables the callback path; without it, run does
        // nothing and writes no keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                if (this.connectivityManager != null) {
                    final Network activeNetwork = this.connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        final NetworkCapabilities nwCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork);
                        // The active network must be Wi-Fi, offer internet and be validated; a
                        // Wi-Fi connection without validated internet only logs.
                        if (nwCapabilities != null && nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                                nwCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                nwCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                            /* アクティブネットワークがWifiネットワーク */
                            NetworkRequest request = new NetworkRequest.Builder()
                                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                    .build();
                            // The null check stops repeated run calls from registering a second
                            // callback; releaseResource resets the field so a later run can
                            // register again.
                            if (this.networkCallback == null) {
                                this.networkCallback = new WifiNetworkCallback(this);
                                // Registration returns at once, and values appear only when the
                                // callback fires, so the map may still lack the keys when run
                                // returns.
                                this.connectivityManager.registerNetworkCallback(request, this.networkCallback);
                            }
                        } else {
                            Logger2.logMessage("r0", "NOT A Active Wifi Network ");
                        }
                    } else {
                        Logger2.logMessage("r0", "NOT A Active Wifi Network ");
                    }
                } else {
                    Logger2.logMessage("r0", "NOT A Active Wifi Network ");
                }
            }

        } else {

            // null marks a value that was not read; each one is written to values below only if it
            // was set.
            Integer wiFiScanCount = null;
            Integer wiFiRssi = null;
            Integer wiFiSpeed = null;

            boolean isWifiStateEnable = ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
            // Either coarse or fine location is accepted here, unlike the SDK 31 path, which
            // requires fine.
            boolean isLocationPermissionEnabled = ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if (isWifiStateEnable && isLocationPermissionEnabled) {
                if (this.connectivityManager != null) {
                    final Network activeNetwork = this.connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        final NetworkCapabilities nwCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (nwCapabilities != null && nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                                nwCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                nwCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                            /* アクティブネットワークがWifiネットワーク */

                            if (this.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                                try {
                                    final List<ScanResult> scanResults = this.wifiManager.getScanResults();
                                    if (scanResults != null) {
                                        // An empty list gives a scan count of 0, which is still
                                        // stored; only a null list leaves the key unset.
                                        wiFiScanCount = scanResults.size();
                                    }

                                    final WifiInfo connectedWifiInfo = this.wifiManager.getConnectionInfo();
                                    if (connectedWifiInfo != null) {
                                        // RSSI and link speed are read together, so they are
                                        // either both set or both null.
                                        wiFiRssi = connectedWifiInfo.getRssi();
                                        wiFiSpeed = connectedWifiInfo.getLinkSpeed();

                                        checkWifiStandard(connectedWifiInfo, connectedWifiInfo.getBSSID());

                                        // 取得するが未使用
                                        @SuppressWarnings("unused") final int wiFiFrequency = connectedWifiInfo.getFrequency();
                                    }
                                } catch (Exception e) {
                                    // Any exception from WifiManager is logged and ignored, and
                                    // values read before the throw are still stored. For example,
                                    // if the scan count was read and getConnectionInfo then
                                    // throws, only wiFiScanCount is written.
                                    Logger2.logMessage("r0", "IWifiManager.java throw a non documented Exception. Catch it and ignore: " + e);
                                }
                            }

                        } else {
                            Logger2.logMessage("r0", "NOT A Active Wifi Network ");
                        }
                    } else {
                        Logger2.logMessage("r0", "NOT A Active Wifi Network ");
                    }
                } else {
                    Logger2.logMessage("r0", "NOT A Active Wifi Network ");
                }
            }

            // Each key is added independently; since the map is not cleared here, a value from an
            // earlier run stays in place when this run could not read it.
            if (wiFiScanCount != null) {
                this.values.put("wiFiScanCount", wiFiScanCount);
            }

            if (wiFiRssi != null) {
                this.values.put("wiFiRssi", wiFiRssi);
            }

            if (wiFiSpeed != null) {
                this.values.put("wiFiSpeed", wiFiSpeed);
            }
        }
    }

    /**
     * リソース解放処理。
     *
     * <p>登録済みの {@link #networkCallback} を {@link #connectivityManager} から
     * 登録解除する。未登録の場合は何もしない。</p>
     */
    @Override
    public final void releaseResource() {
        Logger2.logMessage("r0", "releaseResource");

        // The callback is unregistered only when both it and the manager exist, and the field is
        // cleared only after unregistering, so run can register a fresh callback afterwards.
        if (this.networkCallback != null) {
            if (this.connectivityManager != null) {
                this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
                this.networkCallback = null;
            }
        }
    }
}
