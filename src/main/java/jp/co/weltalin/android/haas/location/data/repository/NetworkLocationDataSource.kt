/*
 * Sends stored GPS records to HSmartSensor, but only when the sensor is started, an app space id
 * is set and the login access token validates. If any of those checks fails, the failure is
 * reported through the shared HaasSdkHaasState instead. Records go out newest first, grouped by
 * key version, in batches of up to 15. Only records in a batch whose send returns true are passed
 * to state.sendLocation.
 */
package jp.co.weltalin.android.haas.location.data.repository

import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.location.data.database.HaasGpsTable
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState
import jp.co.weltalin.android.haas.location.util.HaasSendStatusType
import jp.co.weltalin.yconnect.AppLoginExplicit
import pf.HSmartSensor
import pf.SdkConfig
import pf.TokenValidator
import java.util.Date

internal class NetworkLocationDataSource(private val state: HaasSdkHaasState) {

    private val hSmartSensor = HSmartSensor.getInstance()

    fun addData(data: List<HaasGpsTable>) {

        val isSSenStart = HSmartSensor.config?.isStarted ?: false

        // Any error while reading the space id, including a missing config, leaves it empty so the
        // check fails instead of throwing.
        val spaceId =  try {
            HSmartSensor.config?.appSpaceId ?: ""
        } catch (ignored: Throwable) {
            ""
        }
        val isValidSpaceId = spaceId.isNotEmpty()
        // Token lookup errors become an empty token, and any error from the validator counts as
        // not logged in.
        val isLoginSucceeded = try {
            val accessToken = try {
                val yJLoginManager = AppLoginExplicit.getInstance()
                yJLoginManager.getAccessToken(SdkConfig.instance().clientId)
            } catch (e: NoClassDefFoundError) {
                ""
            } catch (e: Exception) {
                ""
            }
            TokenValidator.isValid(accessToken)
        } catch (ignored: Throwable) {
            false
        }

        if (isSSenStart && isValidSpaceId && isLoginSucceeded) {
            // Empty input is reported only after all three checks pass.
            if (data.isEmpty()) {
                state.changeStatus(HaasSendStatusType.DataEmpty)
                return
            }

            val sortedData = data.sortedByDescending { it.time }
            // groupBy keeps first-seen key order, so the group holding the newest record is sent
            // first, and each group stays newest first.
            val dataByKeyVersion = sortedData.groupBy { it.keyVersion }

            for (items in dataByKeyVersion.values) {
                val table = items.firstOrNull()
                val keyVersion = table?.keyVersion ?: ""

                SdkLog.debug(
                    TAG,
                    "key version = $keyVersion"
                )

                // chunkedで15ずつに区切る
                for (chunks in items.chunked(15)) {
                    // Keys restart at 1 for each batch: 32 records of one key version go out as
                    // __all1..__all15, __all1..__all15 and __all1..__all2.
                    val dataMap = HashMap<String, Any?>()
                    chunks.forEachIndexed { index, haasGPSData ->
                        val value = haasGPSData.data
                        dataMap["__all${index + 1}"] = value
                    }

                    val dataMapWithVersion = HashMap<String, Any?>(dataMap)
                    dataMapWithVersion["__lsdkv"] = "null" // sdk version の placeholder は常に null
                    dataMapWithVersion["__lkeyv"] = keyVersion // key-version
                    val result: Boolean = HSmartSensor.sendData(dataMapWithVersion)
                    // On false nothing is recorded and the status is left unchanged.
                    if (result) {
                        chunks.map {
                            state.sendLocation(Date(it.time))
                        }
                    }
                }
            }
            return
        }

        // Each failed check reports its own status in this order, so one call can change the
        // status up to three times.
        if (!isSSenStart) state.changeStatus(HaasSendStatusType.SSensNotStart)
        if (!isValidSpaceId) state.changeStatus(HaasSendStatusType.InvalidSpaceId)
        if (!isLoginSucceeded) state.changeStatus(HaasSendStatusType.NotLoggedIn)
    }

    companion object {
        private const val TAG = "NetworkLocationDataSource"
    }
}
