package widget

import android.widget.RemoteViews

/** Sets values on one view ([viewId]) of a RemoteViews. */
open class ViewBinder(val remoteViews: RemoteViews, val viewId: Int) {
    fun setVisibility(visibility: Int) = remoteViews.setViewVisibility(viewId, visibility)
    fun setBackgroundColor(color: Int) = remoteViews.setInt(viewId, "setBackgroundColor", color)
}

/** Sets the text and its colour of a text view of a RemoteViews. */
class TextViewBinder(remoteViews: RemoteViews, viewId: Int) : ViewBinder(remoteViews, viewId) {
    fun setText(text: CharSequence) = remoteViews.setTextViewText(viewId, text)
    fun setTextColor(color: Int) = remoteViews.setTextColor(viewId, color)
}

/** Sets the image of an image view of a RemoteViews. */
class ImageViewBinder(remoteViews: RemoteViews, viewId: Int) : ViewBinder(remoteViews, viewId) {
    fun setImageResource(resId: Int) = remoteViews.setImageViewResource(viewId, resId)
}
