package jp.co.weltalin.android.weather.type1.receiver

import android.content.Intent
import android.os.Looper
import jp.co.dalrizo.fox.ReferrerStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The store's install referrer broadcast, sent as the system does, reaches the app's receiver
 * registered in the manifest, which hands it on to the tracking SDK's receiver: the referrer is kept.
 */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerReceiverTest {

    @Test
    fun installReferrerIsKept() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=store")
        assertEquals(InstallReferrerReceiver::class.java.name,
            app.packageManager.queryBroadcastReceivers(intent, 0).single().activityInfo.name)

        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("utm_source=store", ReferrerStore(app).referrer)
        assertEquals("utm_source=store", app.getSharedPreferences("jp.co.weltalin.android.weather.type1_main", 0)
            .getString("SHARED_KEY_INSTALL_REFERER", null))
    }
}
