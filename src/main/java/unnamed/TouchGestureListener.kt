package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** The gestures TouchInterceptFrameLayout sees before its children: a tap anywhere on it is its click. */
class TouchGestureListener(private val view: View, @Suppress("UNUSED_PARAMETER") kind: Byte) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean = view.performClick()
}
