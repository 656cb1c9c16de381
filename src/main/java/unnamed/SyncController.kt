/*
 * Finishes or runs area sync work, driven by flags kept in SettingsStore3: shouldMerge,
 * shouldUpload and lastDownloadTime. processState reads the stored settings once and, when mode is
 * 0, picks a step: syncState when a merge is pending, else removeItem when an upload is pending,
 * else checkExpiry. Any other mode sets shouldUpload before trying the delete, so the flag stays
 * set if that attempt stops early. Each step changes its flags only when the store call succeeds.
 */
package unnamed

import kotlinx.coroutines.flow.first

class SyncController(
    val store: AreaListRepository,
    val source: LoginSessionManager,
    val channel: SettingsStore3,
    val mode: Byte,
) {
    suspend fun checkExpiry(key: String, info: MyLocationState) {
        val now = System.currentTimeMillis()
        val elapsed = now - info.lastDownloadTime
        // A negative gap, as when the clock moves back, resets the saved time to 0. Because a
        // negative gap is outside the skip range, the refresh still runs, and a success then
        // overwrites the 0 with now.
        if (elapsed < 0L) {
            channel.saveLastDownloadTime(0L)
        }
        // Skip the refresh while the last download is at most one day old
        if (elapsed in 0L..86400000L) return
        // For example, a gap of 90,000,000 ms is past the 86,400,000 ms limit, so the area is
        // fetched again.
        val result = store.fetchAreaByAppId(key)
        if (result.exceptionOrNull() == null) {
            val changed = result.getOrNull() == true
            if (changed) {
                // An event is sent only when the result is exactly true; the saved time updates on
                // any success.
                channel.events.f(Unit)
            }
            channel.saveLastDownloadTime(now)
        }
    }

    suspend fun syncState(key: String) {
        val result = store.removeArea(key)
        if (result.exceptionOrNull() == null) {
            val changed = result.getOrNull() == true
            if (changed) {
                channel.events.f(Unit)
            }
            // Both flags are cleared because a successful removal covers the pending merge and the
            // pending upload.
            channel.saveShouldMerge(false)
            channel.saveShouldUpload(false)
        }
    }

    suspend fun removeItem(key: String) {
        val result = store.deleteAreaById(key)
        if (result.exceptionOrNull() == null) {
            channel.saveShouldUpload(false)
        }
    }

    suspend fun processState() {
        if (mode.toInt() == 0) {
            // Finish whatever work the stored state still marks as pending
            val key = source.fetchAccessToken() ?: return
            val flow = channel.settings
            val info = flow.first()
            when {
                // A pending merge takes priority over a pending upload.
                info.shouldMerge -> syncState(key)
                info.shouldUpload -> removeItem(key)
                else -> checkExpiry(key, info)
            }
        } else {
            // Mark the upload as pending before trying the remote delete
            val flow = channel.settings
            val info = flow.first()
            // While a merge is pending, this branch leaves every flag as it is.
            if (info.shouldMerge) return
            channel.saveShouldUpload(true)
            // If no token comes back or the delete fails, shouldUpload stays true, so a later call
            // with mode 0 retries through removeItem.
            val key = source.fetchAccessToken() ?: return
            val result = store.deleteAreaById(key)
            if (result.exceptionOrNull() == null) {
                channel.saveShouldUpload(false)
            }
        }
    }
}
