/*
 * Decides whether location opt-in is granted. It uses a stored result and refreshes it from the
 * opt-in API only after the cache interval plus a jittered back-off has passed. execute runs under
 * one lock shared by all instances, reads the retry count and interval from SdkPreferences, grows
 * that interval, and fetches only when shouldUpdateOptIn allows. A successful fetch stores the new
 * value. A failed or non-2xx fetch raises the retry count and falls back to the stored opt-in
 * value. Each branch reports its progress through HaasSdkState.
 */
package jp.co.weltalin.android.haas.domain

import android.content.Context
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.SystemWrapper
import jp.co.weltalin.android.haas.data.OptInApi
import jp.co.weltalin.android.haas.data.OptinResponse
import jp.co.weltalin.android.haas.data.SdkPreferences
import jp.co.weltalin.android.haas.model.OptInState
import jp.co.weltalin.android.haas.util.CheckLocationOptInStatusType
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.getAccessToken
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Headers
import retrofit2.Response
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random

/**
 * Checks the location opt-in status.
 *
 * @property context
 * @property state SDK state that receives status changes
 */
internal class CheckLocationOptInUseCase(
    private val context: Context,
    private val state: HaasSdkState
) : UseCase<Unit, Boolean>() {

    override suspend fun execute(parameter: Unit): Boolean {
        // The returns inside this block and inside the onSuccess and onFailure lambdas leave
        // execute directly, because withLock, onSuccess and onFailure are all inline.
        return MUTEX.withLock {
            SdkLog.debug(TAG, "execute.")
            val sdkPreferences = SdkPreferences(context)
            val accessToken = getAccessToken(context)
            if (accessToken.isNullOrEmpty()) {
                SdkLog.debug(TAG, "accessToken is null or empty.")
                state.changeStatus(
                    CheckLocationOptInStatusType.AccessTokenEmpty
                )
                return false
            }
            // The back-off uses the interval stored before it is doubled below, so the doubled
            // value only affects the next call.
            val backOff = getBackoffJitterValue(
                sdkPreferences.optInLatestRetryInterval,
                sdkPreferences.optInLatestRetryTimes
            )
            // While the retry count is positive, the interval grows on every call, even when no
            // request is made this time.
            if (sdkPreferences.optInLatestRetryTimes > 0) {
                incrementCurrentInterval(sdkPreferences)
            }
            return when (shouldUpdateOptIn(backOff, sdkPreferences)) {
                // Inside the wait window the stored state decides the answer, and both DISABLED
                // and EXPIRED give false.
                false -> sdkPreferences.isOptInEnabled() == OptInState.ENABLED
                true -> {
                    SdkLog.debug(TAG, "fetch from network.")
                    state.changeStatus(
                        CheckLocationOptInStatusType.EventStarted
                    )
                    runCatching { getAsync(accessToken) }
                        .onSuccess {
                            if (it.isSuccessful) {
                                SdkLog.debug(TAG, "response success.")
                                state.changeStatus(
                                    CheckLocationOptInStatusType.EventFinished
                                )
                                sdkPreferences.resetOptIn()
                                // A missing body is treated as not opted in, so DISABLED is stored
                                // and EventNotGranted is reported.
                                val optInEnabled = it.body()?.optin ?: false
                                sdkPreferences.apply {
                                    setOptInEnabled(
                                        when (optInEnabled) {
                                            true -> OptInState.ENABLED
                                            false -> {
                                                state.changeStatus(
                                                    CheckLocationOptInStatusType.EventNotGranted
                                                )
                                                OptInState.DISABLED
                                            }
                                        }
                                    )
                                }
                            } else {
                                val errorCode = it.code()
                                val errorMessage = it.errorBody()?.string()

                                SdkLog.debug(TAG, "error code : $errorCode")
                                SdkLog.debug(TAG, "error message : $errorMessage")
                                state.changeStatus(
                                    CheckLocationOptInStatusType.OptInInvalidResponse
                                )
                                // Counting this failure makes the next call apply a back-off. The
                                // answer for this call comes from the previously stored state.
                                sdkPreferences.optInLatestRetryTimes = sdkPreferences.optInLatestRetryTimes + 1
                                return if (isLocationOptInAllowed(sdkPreferences)) {
                                    state.changeStatus(
                                        CheckLocationOptInStatusType.EventFinished
                                    )
                                    true
                                } else {
                                    false
                                }
                            }
                        }
                        .onFailure { e ->
                            if (e is CancellationException) throw e
                            SdkLog.warn(TAG, "request failed.", e)
                            state.changeStatus(
                                CheckLocationOptInStatusType.OptInRequestFailed
                            )
                            sdkPreferences.optInLatestRetryTimes = sdkPreferences.optInLatestRetryTimes + 1
                            if (isLocationOptInAllowed(sdkPreferences)) {
                                SdkLog.debug(
                                    TAG,
                                    "request failed. But isLocationOptInAllowed is true"
                                )
                                state.changeStatus(
                                    CheckLocationOptInStatusType.EventFinished
                                )
                                return true
                            } else {
                                SdkLog.debug(
                                    TAG,
                                    "request failed. And isLocationOptInAllowed is false"
                                )
                                return false
                            }
                        }
                        .fold({ it.body()?.optin ?: false }, { false })
                }
            }
        }
    }

    /**
     * Gets the back-off value with jitter applied.
     *
     * This calculates and distributes the number of seconds required for backoff
     * using a jitter mechanism.
     *
     * @param optInLatestRetryInterval latest retry interval
     * @param optInLatestRetryTimes number of retries so far
     *
     * @return jitter and back-off value
     */
    private fun getBackoffJitterValue(
        optInLatestRetryInterval: Long,
        optInLatestRetryTimes: Int
    ): Long {
        // There is no back-off before any retry has been counted. Otherwise the stored interval is
        // spread by RANDOMIZATION_FACTOR, and 0.5 (which yields the interval itself) is used if
        // random generation throws.
        return when {
            optInLatestRetryTimes <= 0 -> 0
            else -> {
                val randomValue = runCatching {
                    Random.nextDouble()
                }.getOrDefault(0.5)
                getRandomValueFromInterval(
                    RANDOMIZATION_FACTOR,
                    randomValue,
                    optInLatestRetryInterval
                )
            }
        }
    }

    private fun getRandomValueFromInterval(
        randomizationFactor: Double,
        random: Double,
        currentIntervalMillis: Long
    ): Long {
        // Picks a value within plus or minus the factor of the interval and truncates toward zero.
        // For example, interval 60 with factor 0.5 gives the range 30 to 90, and random 0.25
        // yields 30 + 60×0.25 = 45.
        val d = currentIntervalMillis.toDouble()
        val delta = randomizationFactor * d
        val minInterval = d - delta
        val maxInterval = d + delta

        // Get a random value from the range [minInterval, maxInterval].
        val diff = (maxInterval - minInterval) * random
        val double = minInterval + diff

        return double.toLong()
    }

    private fun incrementCurrentInterval(
        preferences: SdkPreferences
    ) {
        // Doubles the stored interval, capped at MAX_INTERVAL_SECOND. For example, 600 becomes
        // 1200, while 1000 would give 2000 and so becomes 1800.
        if (preferences.optInLatestRetryInterval * MULTIPLIER >= MAX_INTERVAL_SECOND) {
            preferences.optInLatestRetryInterval = MAX_INTERVAL_SECOND
        } else {
            preferences.optInLatestRetryInterval *= MULTIPLIER
        }
    }

    private fun isLocationOptInAllowed(
        preferences: SdkPreferences
    ): Boolean {
        // The when has no else branch, so every OptInState value must be covered here for the code
        // to compile.
        return when (preferences.isOptInEnabled()) {
            OptInState.ENABLED -> true
            OptInState.DISABLED, OptInState.EXPIRED -> false
        }
    }

    private fun isTokenExpired(headers: Headers): Boolean {
        return headers["WWW-Authenticate"]?.contains("error=\"invalid_token\"") ?: false
    }

    private fun shouldUpdateOptIn(
        waitTime: Long,
        preferences: SdkPreferences
    ): Boolean {
        // The time since the last stored update must strictly exceed 12 hours plus the back-off
        // taken as seconds. For example, a back-off of 1800 needs more than 12.5 hours, so an
        // update 13 hours ago triggers a fetch.
        val now = SystemWrapper.currentTimeMillis()
        val timeFromLatestUpdate =
            now - preferences.updateTimeOfOptInEnabled
        return timeFromLatestUpdate > CACHE_UPDATE_INTERVAL + TimeUnit.SECONDS.toMillis(waitTime)
    }

    /**
     * Suspends until the API call completes. Any exception it throws is caught by runCatching in
     * execute.
     */
    private suspend fun getAsync(accessToken: String): Response<OptinResponse> =
        OptInApi.getAsync(accessToken).await()

    companion object {
        // The lock is held at companion level, so it is shared across all instances of this use
        // case.
        private val MUTEX = Mutex()

        // 3h * 4
        internal val CACHE_UPDATE_INTERVAL = TimeUnit.HOURS.toMillis(12)
        private const val RANDOMIZATION_FACTOR = 0.5
        private const val MULTIPLIER = 2L
        private const val TAG = "CheckLocationOptInUseCase"

        /**
         * 最大リトライ間隔 30min
         */
        private const val MAX_INTERVAL_SECOND = 1800L
    }
}
