/*
 * Click handler that logs the privacy-policy event, then loads the privacy page in the app's own
 * browser screen; unlike the forecast handlers it leaves the calling activity open.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import android.app.Activity
import jp.co.weltalin.android.weather.feature.log.FeatureLogger
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import kotlin.jvm.functions.Function0

internal class PrivacySettingPresenterAdapter1(
    private val logger: FeatureLogger,
    private val activity: Activity,
) : Function0<Unit> {
    override fun invoke() {
        logger.tracker.log(FeatureLogger.PRIVACY_POLICY_OPEN)
        BrowserActivity.open(
            activity,
            "https://accounts.example/privacy",
        )
    }
}
