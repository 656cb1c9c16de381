package jp.co.weltalin.android.weather.loginads

import account.AccountRepository
import android.app.Activity
import jp.co.weltalin.android.weather.app.AppGraph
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

    /** The app starts logged out; a login asked for in the app changes the account, a logout changes it back. */
    @Test
    fun loginAndLogoutChangeTheAccount() = runBlocking {
        val repository = AppGraph.get(AccountRepository::class.java)
        withTimeout(30_000) {
            assertFalse(repository.loggedIn.first())
            assertFalse(repository.userInfo.first().loggedIn)

            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            repository.login(activity)
            assertFalse(repository.isLogin())
            completeLogin(activity)
            assertTrue(repository.loggedIn.first())
            assertEquals("user", repository.userInfo.first { it.name != null }.name)
            assertEquals("STANDINGUID", repository.loadGuid())

            repository.logout()
            assertFalse(repository.isLogin())
            assertFalse(repository.userInfo.first().loggedIn)
        }
    }
}
