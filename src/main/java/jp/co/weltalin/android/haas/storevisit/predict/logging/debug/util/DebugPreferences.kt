/*
 * Backs the myspot debug data with the private preference file "haas-sdk-storevisit". It holds a
 * nullable JSON string under "myspot" and a millisecond timestamp under "_myspot_time" that
 * defaults to 0, each read and written through BasePreferences delegates bound to that file.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.debug.util

import android.content.Context
import android.content.SharedPreferences
import jp.co.weltalin.android.haas.core.data.BasePreferences

internal class DebugPreferences(context: Context) : BasePreferences() {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("haas-sdk-storevisit", Context.MODE_PRIVATE)

    override val preference: SharedPreferences
        get() = sharedPreferences

    private val timeKey = "_" + MYSPOT + "_time" // ミリ秒単位

    internal var myspotJsonString by BasePreferences.StringPrefs(preference, MYSPOT, null)
    internal var myspotTime by BasePreferences.LongPrefs(preference, timeKey, 0)

    companion object {
        private const val MYSPOT = "myspot"
    }
}
