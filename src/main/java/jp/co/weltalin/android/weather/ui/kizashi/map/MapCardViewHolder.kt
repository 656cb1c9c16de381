package jp.co.weltalin.android.weather.ui.kizashi.map

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.request.Disposable
import databinding.MapCardBinding
import jp.co.weltalin.android.weather.ui.kizashi.timeline.HelpfulCache
import kizashi.KizashiReport

/** One card of the map's pager: a report, with its label (the theme's, when the map shows one). */
data class MapCardItem(val report: KizashiReport, val iconUrl: String?)

/** A card of the map's pager, with the callbacks of its buttons and hashtags. */
class MapCardViewHolder(
    val binding: MapCardBinding,
    val onClickMenu: (KizashiReport) -> Unit,
    val onClickDelete: (KizashiReport) -> Unit,
    val onClickHelpful: (position: Int, KizashiReport) -> Unit,
    val onClickTag: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** The icon's load, cancelled when the card is recycled. */
    var imageRequest: Disposable? = null

    /**
     * Shows the report as found helpful: its count with the user's tap (once the server counts it,
     * its own count), and a tap only replays the animation.
     */
    fun updateHelpful(report: KizashiReport, animate: Boolean) {
        val recorded = HelpfulCache.get(report.id) ?: -1
        val count = if (recorded == report.flag) report.flag + 1 else report.flag
        binding.helpfulCount.text = count.toString()
        binding.helpfulCount.visibility = View.VISIBLE
        binding.helpfulButton.setOnClickListener { binding.helpfulIcon.playAnimation() }
        if (animate) binding.helpfulIcon.playAnimation()
    }
}

/** A hashtag of a card's comment: a tap hands it to the card's tag callback. */
class TagClickableSpan(private val holder: MapCardViewHolder, private val tag: String) : ClickableSpan() {
    override fun onClick(widget: View) = holder.onClickTag(tag)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
    }
}
