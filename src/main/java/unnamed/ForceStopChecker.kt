/*
 * Decides whether a requested feature must be stopped, using a force-stop response that is either
 * stored and less than an hour old or refetched through ForceStopRepository. checkForceStop
 * evaluates a pair (successful, disabled) under a mutex, logs both flags and returns only
 * disabled. A stop results when the current version is below the response's minimum version, or
 * when a disable entry matches the version, the feature and this app's package.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.regex.Pattern
import kotlin.math.pow

internal class ForceStopChecker(
    context: Context,
    private val logger: ForceStopLogger
) {

    private val configRepository = ForceStopRepository(context, 1)
    private val appPackageName = context.packageName

    suspend fun checkForceStop(request: ForceStopRequest): Boolean {
        /** ForceStopCheck API へのアクセスはバッティングさせたくないので排他 */
        mutex.withLock {
            val forceStop = try {
                logger.onCheckStarted()
                // The early returns shape the pair. An invalid current version gives false to
                // true, a failure that still stops. An empty response or an invalid minimum
                // version gives false to false.
                val (successful, disabled) = run evaluate@{
                    val currentVersion = parseVersion("1.2.1") ?: run {
                        logger.onInvalidCurrentVersion()
                        return@evaluate false to true
                    }

                    // 前回のチェックから一定時間内であればキャッシュを使う
                    val cachedForceStopResponse = with(configRepository.store) {
                        // The stored response is reused only within one hour of the last check.
                        // Otherwise, or when nothing is stored, it is fetched again (with the
                        // stored Last-Modified as If-Modified-Since).
                        takeIf { System.currentTimeMillis() - lastForceStopCheckedTime <= FORCE_STOP_CHECK_INTERVAL }?.let {
                            getForceStopResponse()
                        }
                    }
                    // refreshSettings may yield null, which leads to the empty-response branch
                    // below.
                    val forceStopResponse = cachedForceStopResponse ?: configRepository.refreshSettings()
                    if (forceStopResponse == null) {
                        logger.onEmptyResponse()
                        return@evaluate false to false
                    }
                    with(forceStopResponse) {
                        val minVersion = parseVersion(enableMinVersion) ?: run {
                            logger.onInvalidMinVersion()
                            return@evaluate false to false
                        }
                        // For example, "1.2.1" becomes 1002001.0 and a minimum of "1.3.0" becomes
                        // 1003000.0, so the feature stops and the check counts as successful.
                        if (currentVersion < minVersion) return@evaluate true to true

                        // An empty disable list gives false, so nothing is stopped.
                        true to disable.any {
                            val specVersion = "1.2.1"
                            val disableVersion = it.targetVersion
                            val disableFeature = it.disableFeature
                            val disableApp = it.disableApp
                            val feature = request.feature
                            // The target version is compared as an exact string and is not parsed.
                            disableVersion == specVersion &&
                                    disableFeature.contains(feature) &&
                                    disableApp.contains(appPackageName)
                        }
                    }
                }
                if (successful) logger.onCheckSucceeded(request) else logger.onCheckFailed(request)
                if (disabled) logger.onForceStopped() else logger.onNotForceStopped()
                disabled
            } catch (e: Throwable) {
                logger.onCheckError(e)
                throw e
            }
            logger.onCheckFinished(forceStop)
            return forceStop
        }
    }

    /** Whether the feature [type] must be stopped now. */
    suspend fun isStopped(type: ForceStopType): Boolean = checkForceStop(ForceStopRequest(type.feature))

    companion object {
        // Because the mutex lives in the companion, it serializes checks across every instance in
        // the process.
        private val mutex = Mutex()

        /** 1 時間 */
        private const val FORCE_STOP_CHECK_INTERVAL = 3_600_000L

        /**
         * 指定されたバージョンを数値化。いずれも浮動小数点数で表現。(例）"1.2.3" --> 1*1000^2 + 2*1000 + 3 = 1002003.0
         */
        private fun parseVersion(version: String): Double? {
            if(!Pattern.compile("([0-9]{1,3})(\\.[0-9]{1,3})(\\.[0-9]{1,3})").matcher(version).matches()) return null

            // Reversing the parts makes each index the power of 1000. For "1.2.1" that gives 1 +
            // 2*1000 + 1*1000^2 = 1002001.0.
            return version
                .split(Regex("\\."))
                .reversed()
                .withIndex()
                .map { (index, value) ->
                    value.toInt() * 1000.0.pow(index)
                }
                .sum()
        }
    }
}
