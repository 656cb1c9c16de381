package jp.co.weltalin.android.haas

import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.DBExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** From the start, the user's myspots are fetched with the login token, and the access points around are measured and kept as a point (filtered as the SDK filters). */
class StoreVisitPointTest : StoreVisitDeviceTest() {

    @Test
    fun accessPointsAroundAreSavedAsAPoint() {
        startAsTheDevice()

        val saved = await { runBlocking(Dispatchers.IO) { (DBExecutor.execute(app) { it.wifiDao.findAll() } as Result.Success).data }.ifEmpty { null } }.orEmpty()

        assertEquals(listOf("cafe" to "00:11:22:33:44:55"), saved.map { it.ssid to it.bssid })
        assertEquals(listOf(saved.single().historyId), history().map { it.historyId })
        // the myspots (where no point is kept) come from the store-visit server's answer to the user's token
        assertTrue(SdkPreferences(app).myspotJsonString.orEmpty().contains("35.6586"))
    }
}
