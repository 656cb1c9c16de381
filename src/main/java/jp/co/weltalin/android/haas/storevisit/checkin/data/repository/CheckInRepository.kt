/*
 * Connects callers to two data sources. Readings of the device's surroundings come from
 * SurroundingPointDataSource, and a check-in built from such a reading is posted through
 * NetworkPointDataSource.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.data.repository

import android.content.Context
import java.util.UUID
import jp.co.weltalin.android.haas.storevisit.checkin.model.CassetteType
import jp.co.weltalin.android.haas.storevisit.common.model.PointData
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState

internal class CheckInRepository internal constructor(
    context: Context,
    val state: HaasSdkSvState
) {

    /**
     * Built from the same context and state that the repository receives.
     */
    private val surroundingDataSource: SurroundingPointDataSource =
        SurroundingPointDataSource(context, state)
    private val remoteDataSource: NetworkPointDataSource =
        NetworkPointDataSource()


    /**
     * Returns whatever the surrounding source produces, with nothing cached between calls.
     */
    suspend fun getData(): PointData {
        return surroundingDataSource.getData()
    }

    suspend fun addData(
        gid: String,
        accessToken: String,
        floor: Int,
        position: Int,
        data: PointData, cassette: CassetteType
    ): UUID? {
        // Returns the posted request's UUID, or null when the network source gives up, such as
        // when there is no GPS fix or the request fails.
        return remoteDataSource.addData(gid, floor, position, data, cassette)
    }
}
