package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.View
import androidx.core.os.bundleOf
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult

/**
 * 住所のタップで、その地点の詳細画面を開くか確かめるダイアログを出す。
 */
internal class AddressClickListener(
    private val controller: RainSheetController,
    private val address: GeocodeResult,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragmentManager = controller.activity.supportFragmentManager
        // No dialog while the state is saved, nor while one is already open.
        if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("GoDetailDialog") == null) {
            val dialog = GoDetailDialog()
            dialog.arguments = bundleOf("KEY_ADDRESS" to address)
            dialog.show(fragmentManager, "GoDetailDialog")
        }
    }
}
