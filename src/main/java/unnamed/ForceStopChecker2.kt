/*
 * Decides whether the feature named by a key is disabled for this app. Under a lock, it uses the
 * stored settings response when fresh, otherwise a refreshed one. It returns true when the app
 * version is below the response's minimum; otherwise it returns true only if an entry matches the
 * version, key id and package. An unparseable own version gives true, while no response or an
 * unparseable minimum gives false.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.regex.Pattern
import kotlin.math.pow

class ForceStopChecker2(
    context: Context,
    private val handler: LocationPrefs,
) : BaseTask() {

    private val packageName = context.packageName
    private val storage = MarkerFile(context, 23.toByte())

    override suspend fun execute(): Any {
        return checkDisabled(Unit as Key3)
    }

    suspend fun checkDisabled(key: Key3): Boolean {
        // The mutex lives in the companion object, so checks from every instance run one at a
        // time.
        mutex.withLock {
            val currentVersion = parseVersion("3.3.1") ?: return true
            val repo = storage.first as ForceStopRepository
            val sharedPrefs = repo.store

            // A stored response is reused for up to one hour.
            val cacheExpired =
                System.currentTimeMillis() - sharedPrefs.lastForceStopCheckedTime > 3_600_000L
            val cached = if (cacheExpired) null else sharedPrefs.parseForceStopResponse()
            val response = cached ?: (storage.second as ForceStopRepository).refreshSettings() ?: return false

            val minVersion = parseVersion(response.a) ?: return false
            if (currentVersion < minVersion) return true

            return response.b.any { item ->
                item.a == "3.3.1" &&
                    item.b.contains(key.id) &&
                    item.c.contains(packageName)
            }
        }
    }

    companion object {
        val mutex = Mutex()

        /**
         * Example: "3.3.1" becomes 3*1000000 + 3*1000 + 1 = 3003001; anything but exactly three
         * dot-separated groups of one to three digits gives null.
         */
        fun parseVersion(version: String): Double? {
            val matches = Pattern.compile("([0-9]{1,3})(\\.[0-9]{1,3})(\\.[0-9]{1,3})").matcher(version).matches()
            if (!matches) {
                "Invalid version format. version=$version"
                return null
            }
            val separator = Pattern.compile("\\.")
            val parts = version.split(separator)
            // The last part weighs 1, each earlier part 1000 times more.
            return parts.reversed().mapIndexed { index, part ->
                part.toInt().toDouble() * 1000.0.pow(index)
            }.sum()
        }
    }
}
