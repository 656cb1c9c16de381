package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity

/** The browser screen's insets, pull-to-refresh and scroll check. */
class BrowserCallbacks(private val activity: BrowserActivity) :
    OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {

    // The content is drawn edge to edge: the bars' room is kept free above and below
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onRefresh() {
        activity.webView?.reload()
    }

    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean =
        (activity.webView?.scrollY ?: 0) > 0
}
