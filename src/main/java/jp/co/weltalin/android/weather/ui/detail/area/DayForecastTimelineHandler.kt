/*
 * Replaces the ad held in DayForecastAdapter's adDataHolder with each TimelineAd's data.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.android.weather.ui.detail.module.DayForecastAdapter
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineAd

internal class DayForecastTimelineHandler(private val adapter: DayForecastAdapter) {
    suspend fun handle(value: TimelineAd?) {
        val view = adapter.adViewHolder?.itemView
        // The old ad goes to YJOmsdk.a and is cleared first, so a null value leaves the holder
        // empty.
        adapter.adDataHolder.run {
            (adData as YJNativeAdData?)?.let { YJOmsdk.a(it) }
            adData = null
            if (value != null) {
                adData = value.adData
                // YJOmsdk.e runs only if an ad item view already exists.
                if (view != null) {
                    value.adData?.let { YJOmsdk.e(it, view) }
                }
            }
        }
    }
}
