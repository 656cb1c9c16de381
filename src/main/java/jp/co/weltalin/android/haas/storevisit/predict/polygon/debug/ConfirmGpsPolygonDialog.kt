/*
 * Shows a debug dialog built from SdkPreferences and the connection state, listing accumulated
 * network traffic, its expiry time and whether Wi-Fi is in use.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.debug

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.haas.core.util.isUsingWifi
import jp.co.weltalin.android.haas.core.util.toDateString
import jp.co.weltalin.android.haas.storevisit.R
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.SdkPreferences

internal class ConfirmGpsPolygonDialog : DialogFragment() {

    /**
     * Lazy, so the preferences are created on first use, after the fragment has a context for
     * requireContext.
     */
    private val preferences: SdkPreferences by lazy { SdkPreferences(requireContext()) }

    /**
     * Builds the text each time the dialog is created; for example, 2,621,440 bytes shows as 2.500
     * MB (50.00%).
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Traffic in MB and as a percentage of the 5 MB budget
        val networkTraffic =
            "size : " + String.format("%.3f MB", (preferences.networkTraffic / 1024f / 1024f)) + "  " + "(" + String.format("%.2f", (preferences.networkTraffic * 100.0 / (5 * 1024 * 1024))) + "%)" + "\n" +
                "expired : " + preferences.networkTrafficExpiredTime.toDateString() +
                "\n" + "usingWifi : " + requireContext().isUsingWifi()

        val message = "[networkTraffic]\n" + networkTraffic
        // The dialog sets no buttons, so the user closes it with back or by touching outside it.
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.haas_sdk_gps_polygon)
            .setMessage(message)
            .create()
    }
}
