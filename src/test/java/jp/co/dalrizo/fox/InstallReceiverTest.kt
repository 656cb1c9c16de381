package jp.co.dalrizo.fox

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The store's install referrer broadcast reaches the tracking SDK's receiver, which keeps the referrer. */
@RunWith(RobolectricTestRunner::class)
class InstallReceiverTest {

    @Test
    fun installReferrerIsKept() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName).putExtra("referrer", "utm_source=store"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("utm_source=store", ReferrerStore(app).referrer)
    }
}
