/*
 * Opens the detail screen for each non-null area emitted, without a map configuration.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlin.jvm.internal.Lambda
import unnamed.Area

/**
 * 地点の詳細画面を開く
 */
internal class ZoomRadarActivitySetUpObserver13(

    private val activity: ZoomRadarActivity
) : Lambda<Unit>(1), (Area?) -> Unit {

    /**
     * 地点の詳細画面を開く
     */
    override fun invoke(a: Area?) {
        // Null emissions open nothing, so no detail screen is started without an area.
        if (a == null) return

        activity.run {
            DetailActivity.Companion.start(
                context = this,
                area = a,
                mapConfig = null
            )
        }
    }
}
