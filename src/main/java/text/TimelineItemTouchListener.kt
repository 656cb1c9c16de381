package text

import android.annotation.SuppressLint
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/** Lets a tap on a clickable span (a hashtag) of [text], shown in a TextView, reach that span. */
class TimelineItemTouchListener(private val text: Spanned) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val view = v as TextView
        if (event.action != MotionEvent.ACTION_UP) return event.action == MotionEvent.ACTION_DOWN && spanAt(view, event) != null
        val span = spanAt(view, event) ?: return false
        span.onClick(view)
        return true
    }

    private fun spanAt(view: TextView, event: MotionEvent): ClickableSpan? {
        val layout = view.layout ?: return null
        val line = layout.getLineForVertical(event.y.toInt() - view.totalPaddingTop + view.scrollY)
        val offset = layout.getOffsetForHorizontal(line, event.x - view.totalPaddingLeft + view.scrollX)
        return text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }
}
