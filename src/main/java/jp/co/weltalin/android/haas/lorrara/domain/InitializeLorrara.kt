/*
 * Converts the app's logging-type and foreground/background choices into the Lorrara SDK's own
 * enums. It bundles them with the debug flag into an SDK configuration and initializes the SDK
 * with the held context. After that it registers the receiver class name. The listener is set only
 * after initializeSdk has returned.
 */
package jp.co.weltalin.android.haas.lorrara.domain

import android.content.Context
import jp.co.lorrara.networkreachability.NetworkConnectivity
import jp.co.weltalin.android.haas.lorrara.model.LorraraNetworkLoggingGround
import jp.co.weltalin.android.haas.lorrara.model.LorraraNetworkLoggingType

/**
 * Lorrara SDKの初期化を行います．
 */
class InitializeLorrara(private val context: Context) {

    /**
     * Lorrara SDKの初期化を行います．
     */
    @SuppressWarnings("CyclomaticComplexMethod")
    fun initialize(
        receiverCanonicalName: String,
        networkLoggingType: LorraraNetworkLoggingType,
        networkLoggingGround: LorraraNetworkLoggingGround,
        isDebugMode: Boolean
    ) {
        // Each of the three app logging types maps one-to-one to the SDK type of the same meaning.
        // Any other value throws IllegalStateException through error().
        val loggingType = when (networkLoggingType) {
            LorraraNetworkLoggingType.NETWORK -> NetworkConnectivity.LoggingType.Network
            LorraraNetworkLoggingType.THROUGHPUT -> NetworkConnectivity.LoggingType.Throughput
            LorraraNetworkLoggingType.BOTH -> NetworkConnectivity.LoggingType.Both
            else -> error("定義以外の値")
        }
        // Only FOREGROUND and BACKGROUND are accepted, with the same one-to-one mapping.
        val groundType = when (networkLoggingGround) {
            LorraraNetworkLoggingGround.FOREGROUND -> NetworkConnectivity.GroundType.Foreground
            LorraraNetworkLoggingGround.BACKGROUND -> NetworkConnectivity.GroundType.Background
            else -> error("定義以外の値")
        }
        // isDebugMode goes into the configuration unchanged.
        val config = NetworkConnectivity.Configuration(loggingType, groundType, isDebugMode)
        NetworkConnectivity.initializeSdk(context, config)

        // ログ取得の指示を受け取るレシーバを指定
        NetworkConnectivity.setOnNetworkConnectivityListener(receiverCanonicalName)
    }
}
