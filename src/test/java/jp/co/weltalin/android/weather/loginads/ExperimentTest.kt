package jp.co.weltalin.android.weather.loginads

import android.os.Looper
import jp.co.weltalin.android.mfn.MFN
import jp.co.weltalin.android.weather.data.StandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppContextHolder
import unnamed.ExperimentHolder
import unnamed.LinkageVariant

@RunWith(RobolectricTestRunner::class)
class ExperimentTest {

    companion object {
        /** The stand-in before the app starts; the user's id (the logging SDK's cookie, which the stand-in can't issue) set in the SDK. */
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
            MFN.setUserId("user-1")
        }
    }

    private fun awaitStart() {
        val deadline = System.currentTimeMillis() + 30000
        while (!AppContextHolder.ready.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** At start the experiments SDK asks the stand-in for the linkage experiment, and its bucket (100% "test") becomes the app's variant and mtestid. */
    @Test
    fun startReadsTheExperimentsAssignment() {
        awaitStart()
        val request = StandIn.server.requests.first { it.path == "v2/experiment" }
        val asked = JSONObject(String(request.body)).getJSONArray("experiments").getJSONObject(0)
        assertEquals("mfn_92778", asked.getString("experiment_id"))
        assertEquals("Yahoo AppID: YOUR_MFN_APP_ID", request.headers["user-agent"])
        assertTrue(AppContextHolder.ready.isCompleted)
        assertEquals(LinkageVariant.TEST, ExperimentHolder.variant)
        assertEquals("mfn_92778=test", AppContextHolder.mtestId)
    }

    /**
     * An old experiment (set by setOldExpId) missing from the cache: ExperimentPostTask asks the
     * stand-in and keeps the result in the result cache, which the next reads give.
     */
    @Test
    fun oldExperimentIsAskedThroughThePostTask() {
        awaitStart()
        MFN.setOldExpId(listOf("mfn_92778"))
        try {
            val context = RuntimeEnvironment.getApplication()
            assertNull(MFN.experiment(context, "mfn_92778").fetchVariant())
            val deadline = System.currentTimeMillis() + 30000
            var result = MFN.experiment(context, "mfn_92778").fetchVariant()
            while (result == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                result = MFN.experiment(context, "mfn_92778").fetchVariant()
            }
            assertEquals("test", result?.variantId)
            assertEquals("mfn_92778=test", MFN.getMtestId(context, listOf("mfn_92778")))
        } finally {
            MFN.setOldExpId(emptyList())
        }
    }
}
