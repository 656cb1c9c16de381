/*
 * Debug dialog that shows the network traffic recorded in SdkPreferences, in megabytes and as a
 * share of 5 MB, along with its expiry time and whether Wi-Fi is in use.
 */
package jp.co.weltalin.android.haas.storevisit.polygon.debug

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import jp.co.weltalin.android.haas.core.util.isUsingWifi
import jp.co.weltalin.android.haas.core.util.toDateString
import jp.co.weltalin.android.haas.storevisit.R
import jp.co.weltalin.android.haas.storevisit.polygon.data.SdkPreferences

class ConfirmGpsPolygonDialog : DialogFragment() {

    /**
     * This is lazy because requireContext works only after the fragment is attached, which is true
     * by onCreateDialog.
     */
    private val preferences: SdkPreferences by lazy {
        SdkPreferences(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For 2,621,440 recorded bytes this gives 2.500 MB, and the next value gives 2,621,440 ×
        // 100 / 5 / 1024 / 1024 = 50.00.
        val sizeMb =
            String.format("%.3f MB", preferences.networkTraffic / 1024f / 1024f)
        // share of 5 MB, in percent
        val sizePercent = String.format(
            "%.2f",
            preferences.networkTraffic * 100.0 / 5 / 1024 / 1024
        )

        val networkTraffic =
            "[networkTraffic]" +
                "\nsize : $sizeMb  " +
                "($sizePercent%)" +
                "\nexpired : ${preferences.networkTrafficExpiredTime.toDateString()}" +
                "\nusingWifi : ${requireContext().isUsingWifi()}"

        // Every value is read once here, so the message does not update while the dialog stays
        // open.
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.gps_polygon)
            .setMessage(networkTraffic)
            .create()
    }
}
