package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.ui.detail.timeline.AdViewData

/**
 * The native ad slot between the forecast and kizashi modules. Ad services are not rebuilt here: the
 * slot asks for an ad through [listener] and stays empty while none is delivered.
 */
class NmAdAdapter(
    private val context: Context,
    private val listener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var ad: AdViewData? = null

    fun submit(ad: AdViewData?) {
        if (this.ad == null && ad == null) listener()
        this.ad = ad
        notifyDataSetChanged()
    }

    fun release() {
        ad = null
    }

    override fun getItemCount() = if (ad?.isEmpty == false) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(ModuleViews.row(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
