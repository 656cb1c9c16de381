package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Shows a page's full-screen video in [first] (the container over the page) with the system bars
 * hidden; back ([fourth]) or the page leaves it.
 */
class FullScreenHelper(window: Window, val first: ViewGroup) {
    var second: WebChromeClient.CustomViewCallback? = null
    private val third = WindowCompat.getInsetsController(window, window.decorView)

    val fourth = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = exitCustomView()
    }

    fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        first.removeAllViews()
        first.addView(view)
        first.visibility = View.VISIBLE
        second = callback
        third.hide(WindowInsetsCompat.Type.systemBars())
        fourth.isEnabled = true
    }

    fun exitCustomView() {
        if (!fourth.isEnabled) return
        fourth.isEnabled = false
        first.removeAllViews()
        first.visibility = View.GONE
        third.show(WindowInsetsCompat.Type.systemBars())
        second?.onCustomViewHidden()
        second = null
    }
}
