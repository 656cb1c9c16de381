/*
 * Applies window insets to RadarController's layout in mode 0 and returns them unchanged. Any
 * other mode only stores the bar insets on the holder and hands the insets to the view's own
 * handling.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class InsetsPaddingListener(
    private val holder: RadarController,
    private val mode: Byte,
) : WindowInsetsListener {
    override fun applyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper? {
        when (mode.toInt()) {
            0 -> {
                // The bar sides are split up: left, right and bottom become container padding,
                // while top sets both the guideline and the content's top margin.
                val bars = insets.impl.getInsets(519)
                val statusBarHeight = bars.top
                val navBarHeight = bars.bottom
                val b = holder.binding
                b.container.setPadding(bars.left, b.container.paddingTop, bars.right, navBarHeight)
                val b2 = holder.binding
                b2.guideline.setGuidelineBegin(statusBarHeight)
                val b3 = holder.binding
                val content = b3.content
                val clp = content.layoutParams as ViewGroup.MarginLayoutParams
                clp.topMargin = statusBarHeight
                content.layoutParams = clp
                // The keyboard offset is measured above the nav bar, so an ime bottom of 900 with
                // a nav bar of 48 gives 852. With the keyboard hidden, 0 - 48 gives -48, which is
                // clamped to 0.
                val ime = insets.impl.getInsets(8).bottom - navBarHeight
                val imeOffset = if (ime < 0) 0 else ime
                val b4 = holder.binding
                val footer = b4.footer
                footer.setPaddingRelative(footer.paddingStart, footer.paddingTop, footer.paddingEnd, imeOffset)
                val b5 = holder.binding
                val footer2 = b5.footer
                val flp = footer2.layoutParams as ViewGroup.MarginLayoutParams
                // The footer's height and its bottom padding grow by the same offset, so a 120 px
                // dimension and an offset of 852 give a 972 px footer with 852 px of padding.
                flp.height = holder.activity.resources.getDimensionPixelSize(2131166505) + imeOffset
                footer2.layoutParams = flp
                return insets
            }
            else -> {
                // The other modes skip the layout changes and wrap whatever the view's default
                // onApplyWindowInsets returns.
                holder.displayMode = insets.impl.getInsets(519)
                return WindowInsetsWrapper.wrap(view.onApplyWindowInsets(insets.toWindowInsets()), null)
            }
        }
    }
}
