package jp.co.weltalin.android.haas.storevisit.common.data.sensor

import android.net.wifi.ScanResult
import jp.co.weltalin.android.haas.core.data.sensor.BaseSensorModel

/**
 * Wi-Fi sensor model: each scan's filtered access points.
 */
internal interface WifiModel : BaseSensorModel<List<ScanResult>>
