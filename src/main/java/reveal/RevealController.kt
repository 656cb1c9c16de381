package reveal

import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/**
 * Brings [view] in (its [animator], a fade from clear) and, while it is attached, hands the
 * system's back to [onBack] (Android 13 and later; before, the view's key listener takes it).
 */
class RevealController(private val view: View, private val onBack: () -> Unit) {
    val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(200)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val callback = OnBackInvokedCallback { onBack() }
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.findOnBackInvokedDispatcher()?.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.findOnBackInvokedDispatcher()?.unregisterOnBackInvokedCallback(callback)
                }
            })
        }
    }
}
