package remoteviews

import android.widget.RemoteViews
import widget.ImageViewBinder
import widget.TextViewBinder
import widget.ViewBinder

fun RemoteViews.updateView(viewId: Int, block: (ViewBinder) -> Unit) = block(ViewBinder(this, viewId))

fun RemoteViews.updateText(viewId: Int, block: (TextViewBinder) -> Unit) = block(TextViewBinder(this, viewId))

fun RemoteViews.updateImage(viewId: Int, block: (ImageViewBinder) -> Unit) = block(ImageViewBinder(this, viewId))
