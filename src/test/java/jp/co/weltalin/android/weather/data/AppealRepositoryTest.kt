package jp.co.weltalin.android.weather.data

import appeal.AppealContent
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.appeal.AppealRepositoryImpl
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class AppealRepositoryTest {
    private val server = StandIn.server

    // the appeal dialog's view model is handed the Impl
    private val repository by lazy { AppGraph.get(AppealRepositoryImpl::class.java) }

    @Test
    fun appealsForThisVersionAndDeviceWithTheirButtons() = runBlocking {
        val appeals = repository.fetchAppeals().getOrThrow()
        // 2: other versions, 3: this version excluded, 4: a newer OS, 6: no button it can open
        assertEquals(listOf(1, 5), appeals.map { it.id })
        val link = appeals[0].content
        assertEquals(AppealContent.AppealAction.OpenLinkAction("https://weather-app.example/view/android/new/"), link.positiveButton?.action)
        assertEquals("閉じる", link.negativeButton?.label)
        // a cancel given first goes to the negative side
        val setting = appeals[1]
        assertEquals("setting", (setting.content.positiveButton?.action as AppealContent.AppealAction.OpenUriAction).uri.host)
        assertEquals(AppealContent.AppealAction.NoAction, setting.content.negativeButton?.action)
        assertEquals(listOf(true, false, "warning"), listOf(setting.isForInstalled, setting.isForNotInstalled, setting.channel))
    }

    @Test
    fun aServerErrorFails() = runBlocking {
        var failing = true
        server.handle("dl/weather/android/appeal.json") { if (failing) StandInResponse(500, "") else null }
        try {
            assertTrue(repository.fetchAppeals().exceptionOrNull() is retrofit2.HttpException)
        } finally {
            failing = false
        }
    }
}
