/*
 * Replaces the mode switch adapter's items with each emitted badge list and redraws it.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import kotlin.jvm.internal.Lambda

/**
 * モード切替の項目を更新する
 */
internal class ZoomRadarActivitySetUpModeSwitch2(

    private val activity: ZoomRadarActivity
) : Lambda<Unit>(1), (List<ZoomRadarViewModel.BadgeItem>?) -> Unit {

    /**
     * モード切替の項目を更新する
     */
    override fun invoke(k: List<ZoomRadarViewModel.BadgeItem>?) {
        with(activity) {
            modeSwitchAdapter.run {
                // A null list throws here rather than clearing the items.
                this.items = k!!
                refresh(null)
            }
        }
    }
}
