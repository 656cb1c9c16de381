package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.weather.ui.detail.module.NmAdAdapter
import jp.co.weltalin.android.weather.ui.detail.timeline.AdViewData

// Collector used by OneAreaFragment.setUpNmAdAdapter
internal suspend fun NmAdCollector(ad: AdViewData?, adapter: NmAdAdapter) {
    // Skip repeat emissions of the same ad once the first one has been applied.
    if (adapter.initialized && adapter.currentAd == ad) {
        return
    }
    adapter.initialized = true
    adapter.currentAd = ad
    val view = adapter.adHolder
    val canvas = adapter.viewHolder?.itemView

    // Both branches hand the old ad data to YJOmsdk.finishMeasurement before replacing it.
    if (ad == null || ad.disableReason.isNotEmpty()) {
        view.nativeAdData?.let(YJOmsdk::finishMeasurement)
        view.nativeAdData = null
    } else {
        view.nativeAdData?.let(YJOmsdk::finishMeasurement)
        view.nativeAdData = ad.nativeAdData
        ad.nativeAdData?.let {
            canvas?.let { canvas -> YJOmsdk.startMeasurement(it, canvas) }
        }
    }

    // The row stays while an ad is present, even if it is disabled
    val state = if (ad == null) 0 else 1
    // In the same state, a present ad only needs a rebind, and no ad needs no notification.
    if (adapter.adState == state) {
        if (state == 1) {
            adapter.notifyItemChanged(0)
        }
        return
    }

    adapter.adState = state
    if (state == 0) {
        adapter.notifyItemRangeRemoved(0, 1)
    } else {
        adapter.notifyItemRangeInserted(0, 1)
    }
}
