/*
 * Reports soft-keyboard (IME) visibility for a view to a callback, once at registration and again
 * on every change. ImeVisibilityTracker keeps the last known state and filters out repeats. On API
 * 30+ it is driven by the view's insets controller; on older versions it is driven by global
 * layout passes. Either listener is removed when the lifecycle owner is destroyed.
 */
package jp.co.weltalin.android.weather.ui.util

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import jp.co.weltalin.android.weather.util.extension.doOnDestroy

object ImeUtil {
    /**
     * Reads IME visibility from the view's root window insets. If the insets are null, for example
     * when the view is not attached, it counts as hidden.
     */
    class ImeVisibilityTracker(
        val view: View,
        val onVisibilityChanged: (Boolean) -> Unit
    ) {
        // キーボード表示状態
        var visible: Boolean

        init {
            // コンストラクタで初期化
            visible = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            // The callback fires from the constructor with the initial state, even when the
            // keyboard is hidden.
            onVisibilityChanged(visible)
        }

        fun updateVisibility() {
            val isVisible = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            // Repeated triggers with no real change are ignored: many layout passes while the
            // keyboard stays open produce no calls. The callback runs before visible is updated,
            // so during the callback the field still holds the old value.
            if (visible != isVisible) {
                onVisibilityChanged(isVisible)
                visible = isVisible
            }
        }
    }

    /**
     * The callback receives true while the keyboard is shown. It must be called with a view whose
     * window insets are meaningful, or it reports false.
     */
    fun registerVisibilityChangedListener(
        lifecycleOwner: LifecycleOwner,
        view: View,
        onVisibilityChanged: (ime: Boolean) -> Unit
    ) {
        // On a destroyed owner, no tracker is created, no initial callback fires, and no listener
        // is left registered.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // ライフサイクルは破棄済みなので何もしない
            return
        }
        val tracker = ImeVisibilityTracker(view, onVisibilityChanged)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If windowInsetsController is null, no listener is added, but the tracker has already
            // sent its initial callback.
            view.windowInsetsController?.let { insetsController ->
                // IMEの表示・非表示の変化を監視する
                val listener = WindowInsetsController.OnControllableInsetsChangedListener { _, typeMask ->
                    if ((typeMask and WindowInsets.Type.ime()) != 0) {
                        // Only changes whose type mask includes the IME bit trigger a recheck.
                        tracker.updateVisibility()
                    }
                }
                insetsController.addOnControllableInsetsChangedListener(listener)
                lifecycleOwner.doOnDestroy {
                    insetsController.removeOnControllableInsetsChangedListener(listener)
                }
            }
        } else {
            // OnGlobalLayoutListenerでupdateVisibilityを呼ぶ
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                tracker.updateVisibility()
            }
            // A global layout pass happens on many layout changes, not only keyboard ones, so the
            // tracker's comparison does the filtering.
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            lifecycleOwner.doOnDestroy {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }
}
