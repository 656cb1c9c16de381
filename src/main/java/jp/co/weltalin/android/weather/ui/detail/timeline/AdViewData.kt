package jp.co.weltalin.android.weather.ui.detail.timeline

/** A native ad to show in a slot; [reason] says why it was turned off, if it was. */
data class AdViewData(val nativeAdData: Any?, val designCode: String, val isEmpty: Boolean, val reason: String?)
