/*
 * A single check-in service type whose value string matches its constant name.
 */
package jp.co.weltalin.android.haas.util

import jp.co.weltalin.android.haas.storevisit.common.util.SvServiceType

/**
 * チェックイン処理のサービス種別を表します
 */
enum class CheckInServiceType : SvServiceType {
    CheckInWorker {
        override val value: String = "CheckInWorker"
    };
}
