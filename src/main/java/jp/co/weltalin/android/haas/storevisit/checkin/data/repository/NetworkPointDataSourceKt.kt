/*
 * Top-level functions, exposed to Java under the NetworkPointDataSourceKt class name, that delete
 * or reassign a check-in identified by its UUID. Both await the API call, log any throwable under
 * NetworkPointDataSource's tag, and report the outcome as a Boolean instead of throwing.
 */
@file:JvmName("NetworkPointDataSourceKt")

package jp.co.weltalin.android.haas.storevisit.checkin.data.repository

import java.net.HttpURLConnection
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.checkin.data.network.CheckInApi
import jp.co.weltalin.android.haas.storevisit.checkin.data.network.CheckInApiDeleteParameter
import jp.co.weltalin.android.haas.storevisit.checkin.data.network.CheckInApiPutParameter
import jp.co.weltalin.android.haas.storevisit.checkin.model.CassetteType

/**
 * A null uuid returns false before any request. Besides any 2xx status, a 404 also counts as
 * success, so deleting a check-in the server no longer has is treated as done.
 */
internal suspend fun removeData(uuid: String?, cassette: CassetteType): Boolean {
    val response = try {
        CheckInApi.deleteAsync(uuid ?: return false, "dj00aiZpPWExMXFKZXFaT3o4RCZzPWNvbnN1bWVyc2VjcmV0Jng9YmY-", CheckInApiDeleteParameter(cassette.value)).await()
    } catch (t: Throwable) {
        SdkLog.warn(NetworkPointDataSource.TAG, "request failed.", t)
        return false
    }
    return response.raw().isSuccessful || response.raw().code == HttpURLConnection.HTTP_NOT_FOUND
}

/**
 * Unlike removeData, only a 2xx status counts here, so a 404 returns false.
 */
internal suspend fun updateData(uuid: String, newGid: String, cassette: CassetteType): Boolean {
    val response = try {
        CheckInApi.putAsync(uuid, "dj00aiZpPWExMXFKZXFaT3o4RCZzPWNvbnN1bWVyc2VjcmV0Jng9YmY-", CheckInApiPutParameter(newGid, cassette.value)).await()
    } catch (t: Throwable) {
        SdkLog.warn(NetworkPointDataSource.TAG, "request failed.", t)
        return false
    }
    return response.raw().isSuccessful
}
