package jp.co.weltalin.android.weather.loginads

import activation.OmSdk
import android.Manifest
import android.os.Looper
import android.view.View
import jp.co.weltalin.android.ads.YJAdRequestListener
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.adrequest.AdRequestSender
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementSender
import jp.co.weltalin.android.ads.data.YJAdErrorCode
import jp.co.weltalin.android.ads.data.YJAdSdkErrorInfo
import jp.co.weltalin.android.ads.sharedlib.omsdk.Controller
import jp.co.weltalin.android.ads.sharedlib.omsdk.VerificationScript
import jp.co.weltalin.android.ads.sharedlib.omsdk.YJFriendlyObstruction
import jp.co.weltalin.android.ads.sharedlib.omsdk.YJFriendlyObstructionType
import jp.co.weltalin.android.weather.app.ReleaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdClientTest {

    private fun request(type: String): YJAdSdkErrorInfo {
        // INTERNET is a normal permission of the manifest: granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val client = YJNativeAdClient(RuntimeEnvironment.getApplication(), "nm-unit")
        var error: YJAdSdkErrorInfo? = null
        client.listener = object : YJAdRequestListener {
            override fun onSuccess() = error("no ad is served")
            override fun onError(info: YJAdSdkErrorInfo?) {
                error = info
            }
        }
        client.addRequestParam("type", type)
        client.startAdRequest()
        val deadline = System.currentTimeMillis() + 30000
        while (error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return assertNotNull(error).let { error!! }
    }

    /** An ad request ends in "no ad": the client tells its listener, on the main thread, and measures the error once. */
    @Test
    fun adRequestEndsInNoAdThroughTheClientsErrorPath() {
        val first = request("nm")
        assertEquals(YJAdErrorCode.UNEXPECTED_HTTP_STATUS.code, first.code)
        assertEquals(YJAdErrorCode.UNEXPECTED_HTTP_STATUS.message + "204: ", first.message)
        assertEquals("nm", AdRequestSender.sent.last().params["type"])
        // the measurement goes out on the SDK's own thread
        val deadline = System.currentTimeMillis() + 30000
        while (MeasurementSender.sent.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(1, MeasurementSender.sent.size)

        // the same error again is told to the listener but not measured again
        assertEquals(first.code, request("nm2").code)
        Thread.sleep(500)
        assertEquals(1, MeasurementSender.sent.size)
    }

    /** A measurement resumed after a pause tracks only the obstructions given at resume, not those of the first registration. */
    @Test
    fun resumedMeasurementReplacesTheObstructionsOfItsRegistration() {
        val app = RuntimeEnvironment.getApplication()
        try {
            Controller.activate(app as ReleaseApplication)
            val adView = View(app)
            val closeButton = View(app)
            val videoControls = View(app)
            val session = Controller.registerView(adView, false, arrayListOf(VerificationScript("https://example.com/verify.js", null, null)), "js",
                YJFriendlyObstruction(closeButton, YJFriendlyObstructionType.CLOSE_AD, null))!!
            Controller.pauseMeasurement(session, app)
            assertTrue(Controller.resumeMeasurement(session, adView, YJFriendlyObstruction(videoControls, YJFriendlyObstructionType.VIDEO_CONTROLS, null)))
            assertEquals(listOf(videoControls), session.partnerContext.friendlyObstructions)
        } finally {
            OmSdk.manager.isActive = false
        }
    }
}
