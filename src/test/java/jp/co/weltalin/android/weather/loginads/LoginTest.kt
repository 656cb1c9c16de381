package jp.co.weltalin.android.weather.loginads

import account.AccountRepository
import android.app.Activity
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.yconnect.YJLoginManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** Starts logged out; a login asked for changes the account shown, a logout changes it back. */
    @Test
    fun loginAndLogoutChangeTheAccount() = runBlocking {
        val repository = AppGraph.get(AccountRepository::class.java)
        repository.initialize(false)
        withTimeout(30_000) {
            assertFalse(repository.loggedIn.first())
            assertFalse(repository.userInfo.first().loggedIn)

            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            YJLoginManager.a.b().a(activity, 200)
            assertTrue(repository.loggedIn.first())
            assertEquals("user", repository.userInfo.first { it.name != null }.name)
            assertEquals("STANDINGUID", repository.loadGuid())

            YJLoginManager.getInstance().logout(activity)
            assertFalse(repository.isLogin())
            assertFalse(repository.userInfo.first().loggedIn)
        }
    }
}
