/*
 * Shows a long toast with the sync-area-list text when the handler it passes to b receives the
 * SYNCED_AREA_LIST event. Every other event is ignored.
 */
package jp.co.weltalin.android.weather.ui.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.channel.GlobalChannel
import lc.a_2

object GlobalEventToaster {
    /**
     * The value returned by b is discarded, so the CheckResult lint warning is suppressed.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun showSyncAreaToast(context: Context) {
        // The handler keeps a reference to the context that was passed in and uses it for each
        // toast it shows.
        val subscriberAreaReset = GlobalChannel.EventNotify.observe(a_2.a())
        subscriberAreaReset.b { event ->
            when (event) {
                GlobalChannel.EventNotify.Event.SYNCED_AREA_LIST -> {
                    // The toast text is read from resources at the time the event arrives, not
                    // when the handler is registered.
                    Toast.makeText(
                        context,
                        context.resources.getText(R.string.sync_area_list),
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {}
            }
        }
    }
}
