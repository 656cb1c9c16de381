package jp.co.weltalin.android.weather.feature.radar.impl.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/** The license message's privacy policy link: closes the license and opens the policy page. */
internal class PrivacyPolicyLinkSpan(
    private val dialog: TelemetryLicenseDialog,
    private val context: Context,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        dialog.dismissHandled = true
        dialog.dismiss()
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mapbox.jp/legal/privacy"))) }
    }
}
