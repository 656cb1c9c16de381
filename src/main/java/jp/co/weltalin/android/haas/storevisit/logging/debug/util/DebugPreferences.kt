/*
 * Exposes two preference-backed fields in the private "haas-sdk-storevisit" SharedPreferences: the
 * JSON list under "myspot", which defaults to null, and its time under "_myspot_time", which
 * defaults to 0.
 */
package jp.co.weltalin.android.haas.storevisit.logging.debug.util

import android.content.Context
import android.content.SharedPreferences
import jp.co.weltalin.android.haas.core.data.BasePreferences

internal class DebugPreferences constructor(
    context: Context
) : BasePreferences() {
    companion object {
        private const val MYSPOT = "myspot"
    }

    override val preference: SharedPreferences = context.getSharedPreferences("haas-sdk-storevisit", Context.MODE_PRIVATE)
    private val timeKey = "_myspot_time"

    internal var myspotJsonString: String? by StringPrefs(preference, MYSPOT, null)
    /**
     * A value of 0 means the time was never written, which is distinct from the disabled sentinel.
     */
    internal var myspotTime: Long by LongPrefs(preference, timeKey, 0)
}
