package extension

import android.widget.RemoteViews

/** What [setTextByResId] sets on a text view of a RemoteViews: only the values given. */
class RemoteTextView {
    var text: CharSequence? = null
    var textColor: Int? = null
}

/** What [setImageByResId] sets on an image view of a RemoteViews. */
class RemoteImageView {
    var imageResource: Int = 0
}

fun RemoteViews.setTextByResId(viewId: Int, block: RemoteTextView.() -> Unit) {
    val view = RemoteTextView().apply(block)
    view.text?.let { setTextViewText(viewId, it) }
    view.textColor?.let { setTextColor(viewId, it) }
}

fun RemoteViews.setImageByResId(viewId: Int, block: RemoteImageView.() -> Unit) {
    setImageViewResource(viewId, RemoteImageView().apply(block).imageResource)
}
