/*
 * Connection types whose raw values are distinct bits: MOBILE is 1 and WIFI is 2 (1 shl 1).
 */
package jp.co.weltalin.android.yvp.connection

class BandWidth {
        enum class BandWidthType(val rawValue: Int) {
            /**
             * モバイル
             */
            MOBILE(1),

            /**
             * WiFi
             */
            WIFI(1 shl 1)
        }
}
