/*
 * Fills one result row from a ResultItem: the title, two formatted times, a subtitle and up to
 * three value rows. Layout changes between the current item and the others. The current item hides
 * its time text and gets the longer top margin. hideMarker only toggles the marker.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative

class ResultViewHolder(
    val binding: ItemResultBinding,
) : BaseResultViewHolder(binding.root) {

    override fun bind(item: ResultItem) {
        val isCurrent = item.isCurrent
        val result = item.result
        val time = result.time
        binding.titleText.text = result.title
        binding.marker.visibility = if (item.hideMarker) View.INVISIBLE else View.VISIBLE
        // INVISIBLE keeps the view's space, so the row does not reflow when the time text is
        // hidden.
        binding.timeText.visibility = if (!isCurrent) View.VISIBLE else View.INVISIBLE

        val context = binding.root.context

        // Current items use post_start_padding and others post_start_padding_short, applied below
        // as the content's top margin.
        val verticalOffset = binding.root.resources.getDimensionPixelSize(
            if (isCurrent) R.dimen.post_start_padding
            else R.dimen.post_start_padding_short
        )

        binding.contentContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            updateMarginsRelative(top = verticalOffset)
        }

        binding.timeText.text = DateFormats.format(time, context.getString(R.string.time_pattern))
        // Event and non-event results format the same time with different pattern strings.
        binding.statusText.text = DateFormats.format(
            time,
            context.getString(
                if (result.isEvent) R.string.hh_mm_event
                else R.string.hh_mm_now
            ),
        )

        binding.subtitleText.text = result.subtitle
        binding.firstValueText.text = result.firstValue
        // "---" marks a missing value, whose row is hidden
        binding.firstValueRow.visibility = if (result.firstValue == "---") View.GONE else View.VISIBLE
        binding.secondValueText.text = result.secondValue
        binding.secondValueRow.visibility = if (result.secondValue == "---") View.GONE else View.VISIBLE
        binding.thirdValueText.text = result.thirdValue
        binding.thirdValueRow.visibility = if (result.thirdValue == "---") View.GONE else View.VISIBLE
    }
}
