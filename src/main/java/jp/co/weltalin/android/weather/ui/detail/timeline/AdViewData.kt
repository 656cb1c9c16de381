package jp.co.weltalin.android.weather.ui.detail.timeline

import jp.co.weltalin.android.ads.data.YJNativeAdData

/** A native ad to show in a slot; [disableReason] says why it was turned off (empty if it wasn't). */
data class AdViewData(val nativeAdData: YJNativeAdData?, val designCode: String, val isEmpty: Boolean, val disableReason: String)
