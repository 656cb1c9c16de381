/*
 * Keeps storevisit SDK values in a private SharedPreferences file through delegates from
 * BasePreferences. It holds a last-saved timestamp that defaults to 0, a myspot JSON string with a
 * 24-hour timeout, and a send counter given a limit of 6.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.haas.core.data.BasePreferences

class SdkPreferences(context: Context) : BasePreferences() {

    /**
     * Every instance opens the same named file, so all instances read and write the same values.
     */
    override val preference: SharedPreferences =
        context.getSharedPreferences("haas-sdk-storevisit", Context.MODE_PRIVATE)

    var lastSavedTimestamp: Long by LongPrefs(preference, LAST_SAVED_TIMESTAMP, 0L)

    var myspotJsonString: String? by TimedStringPrefs(
        preference,
        MYSPOT,
        null,
        TIMEOUT_MYSPOT
    )

    /** 送信限度回数は 6回/day */
    var sendDataCount by DailyCounterPrefs(
        preference,
        SEND_COUNT,
        6
    )

    companion object {

        /** 前回データ保存時のタイムスタンプ */
        private const val LAST_SAVED_TIMESTAMP = "last_saved_timestamp"
        /** myspotのJSON保存設定 */
        private const val MYSPOT = "myspot"
        // 24 hours is 86,400,000 ms, and it is passed as the myspot timeout.
        private val TIMEOUT_MYSPOT = TimeUnit.HOURS.toMillis(24)
        /** データ送信済数を保存する */
        private const val SEND_COUNT = "send_count"
    }
}
