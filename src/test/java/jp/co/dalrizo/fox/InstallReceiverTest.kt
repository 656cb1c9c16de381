package jp.co.dalrizo.fox

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The store's install referrer broadcast, handed on to the tracking SDK's receiver as the app's own receiver does, is kept. */
@RunWith(RobolectricTestRunner::class)
class InstallReceiverTest {

    @Test
    fun installReferrerIsKept() {
        val app = RuntimeEnvironment.getApplication()
        InstallReceiver().onReceive(app, Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=store"))

        assertEquals("utm_source=store", ReferrerStore(app).referrer)
    }
}
