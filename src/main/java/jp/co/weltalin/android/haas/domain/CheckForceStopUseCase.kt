/*
 * Decides whether an SDK feature must be stopped by comparing the built-in SDK version with a
 * remotely fetched force-stop rule. execute runs under one lock, parses versions with
 * versionToDouble, and sets ForceStopped in the shared state only when it returns true.
 */
package jp.co.weltalin.android.haas.domain

import android.content.Context
import androidx.annotation.VisibleForTesting
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.data.repository.ForceStopRepository
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.ForceStopStatusType
import jp.co.weltalin.android.haas.util.HaasSdkState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.pow

internal class CheckForceStopUseCase(
    context: Context,
    private val state: HaasSdkState,
) : UseCase<FeatureType, Boolean>() {

    companion object {
        private const val TAG = "CheckForceStopUseCase"
        /**
         * This lock lives in the companion, so every instance shares it and checks never run at
         * the same time.
         */
        private val MUTEX = Mutex()
    }

    private val currentSdkVersion = "2.2.0"
    private val forceStopRepository = ForceStopRepository(context)
    private val packageName = context.packageName

    override suspend fun execute(parameter: FeatureType): Boolean {
        return MUTEX.withLock {
            SdkLog.debug(TAG, "execute.")

            // The returns below leave execute itself, because withLock is inline. If the built-in
            // version can't be parsed, the feature counts as stopped and no status change is made.
            val current = versionToDouble(currentSdkVersion) ?: return true

            val response = forceStopRepository.getForceStop() ?: run {
                state.changeStatus(
                    ForceStopStatusType.ForceStopApiRequestFailed
                )
                return false
            }
            val enableMinVersion = versionToDouble(response.enableMinVersion) ?: return false
            // A disable rule matches only when its target version string equals the built-in one
            // exactly and it lists both the feature value and this app's package. A null disable
            // list means the feature is not stopped.
            val result = when {
                current < enableMinVersion -> true
                else -> {
                    response.disable?.any {
                        it.targetVersion == currentSdkVersion &&
                                it.disableFeature.contains(parameter.value) &&
                                it.disableApp.contains(packageName)
                    } ?: false
                }
            }
            if (result) {
                state.changeStatus(
                    ForceStopStatusType.ForceStopped
                )
            }
            result
        }
    }

    @VisibleForTesting
    internal fun versionToDouble(version: String): Double? {
        // The version must be exactly three dot-separated groups of 1 to 3 digits. Each group is
        // weighted by 1000 to the power of its position from the right, so "2.2.0" gives 0 +
        // 2×1000 + 2×1000000 = 2002000.0.
        return when {
            !"([0-9]{1,3})(\\.[0-9]{1,3})(\\.[0-9]{1,3})".toRegex()
                .matches(version) -> {
                SdkLog.debug(TAG, "Invalid version format. version=$version")
                null
            }
            else -> "\\."
                .toRegex()
                .split(version)
                .reversed()
                .mapIndexed { i, n ->
                    n.toInt() * 1000.0.pow(i)
                }
                .sum()
        }
    }
}
