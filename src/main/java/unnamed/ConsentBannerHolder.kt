/*
 * Binds one of two row layouts in a list, chosen by which constructor built the holder. The
 * constructor records the kind and stores the matching binding and helpers as untyped fields. bind
 * casts those fields back according to the kind. The banner kind wires two click actions. The
 * result kind fills text and a colour bar, and adjusts bottom spacing for the last row.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class ConsentBannerHolder : BaseViewHolder2 {
    val kind: Byte // 0: ConsentBannerBinding, 1: ResultBundle
    val binding: Any
    /**
     * Holds a Function0 for the banner kind and a Context for the result kind.
     */
    val context: Any
    /**
     * Holds a Function0 for the banner kind and a ColorMapper for the result kind.
     */
    val colorMapper: Any

    constructor(v: ConsentBannerBinding, w: Function0<Any?>, x: Function0<Any?>) : super(v.root as LinearLayout) {
        kind = 0
        binding = v
        context = w
        colorMapper = x
    }

    /**
     * The Context for the colour mapper is taken from the inflated root, so no separate context
     * has to be passed in.
     */
    constructor(binding: ResultBundle) : super(binding.root as ConstraintLayout) {
        kind = 1
        this.binding = binding
        val context = (binding.root as ConstraintLayout).context
        this.context = context
        colorMapper = ColorMapper(context)
    }

    /**
     * A state of the wrong type for this holder's kind is ignored, so the views keep whatever they
     * last showed.
     */
    override fun bind(m: ViewState) {
        when (kind.toInt()) {
            0 -> {
                val banner = binding as ConsentBannerBinding
                if (m is BannerState) {
                    (banner.primaryAction as ConstraintLayout).setOnClickListener(BannerClickListener(this, 0))
                    (banner.secondaryAction as ConstraintLayout).setOnClickListener(BannerClickListener(this, 1))
                }
            }
            else -> {
                val result = binding as ResultBundle
                val root = result.root as ConstraintLayout
                if (m is StateDetail) {
                    (result.title as TextView).text = m.title
                    (result.subtitle as TextView).text = m.subtitle
                    (result.colorBar as View).setBackgroundColor((colorMapper as ColorMapper).map(m.colorKey))
                    val space = result.bottomSpace as Space
                    // Both branches set the spacer and margin explicitly, so a recycled holder
                    // never keeps the last-row layout from an earlier bind.
                    if (m.isLast) {
                        // 8 is View.GONE: the last row drops its spacer and uses the fixed
                        // forecast gap as its margin instead.
                        space.visibility = 8
                        val mp = root.layoutParams as ViewGroup.MarginLayoutParams
                        mp.bottomMargin = (context as Context).resources
                            .getDimensionPixelSize(R.dimen.forecast_height_gap)
                        // Assigning the params back is what makes the view request a new layout
                        // with the changed margin.
                        root.layoutParams = mp
                    } else {
                        // 0 is View.VISIBLE, restoring the spacer and a zero margin for rows that
                        // are not last.
                        space.visibility = 0
                        val mp = root.layoutParams as ViewGroup.MarginLayoutParams
                        mp.bottomMargin = 0
                        root.layoutParams = mp
                    }
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE_DEFAULT: Int = 0
        const val VIEW_TYPE_BANNER: Int = 0
    }
}
