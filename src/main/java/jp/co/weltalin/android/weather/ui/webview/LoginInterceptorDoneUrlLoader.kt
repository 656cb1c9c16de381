/*
 * Loads doneUrl when it is non-empty and otherwise reloads the current page.
 */
package jp.co.weltalin.android.weather.ui.webview

import android.webkit.WebView

internal fun WebView.loadDoneUrlOrReload(doneUrl: String, pending: Boolean) {
    if (doneUrl.isNotEmpty()) {
        loadUrl(doneUrl)
    } else {
        reload()
    }
}
