package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.ads.YJOmsdk
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.android.weather.ui.detail.timeline.AdViewData

/**
 * The native ad slot between the forecast and kizashi modules, driven by NmAdCollector: one row
 * while an ad is held ([adState] 1), none otherwise. Ad services are not rebuilt here: with no ad
 * delivered the slot stays collapsed.
 */
class NmAdAdapter(
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The ad data the slot measures (Open Measurement) while it is shown. */
    class AdHolder {
        var nativeAdData: YJNativeAdData? = null
    }

    var initialized = false
    var currentAd: AdViewData? = null
    val adHolder = AdHolder()
    var viewHolder: RecyclerView.ViewHolder? = null
    var adState = 0

    fun release() {
        adHolder.nativeAdData?.let(YJOmsdk::finishMeasurement)
        adHolder.nativeAdData = null
    }

    override fun getItemCount() = adState

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(ModuleViews.row(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        viewHolder = holder
    }
}
