package unnamed

import androidx.activity.OnBackPressedCallback
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity

/** Kind 2: back goes to the browser's previous page while there is one. */
class BackPressCallback(private val activity: BrowserActivity, private val kind: Int) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        activity.webView?.goBack()
    }
}
