/*
 * Holds the inputs for one check-in run: upload identifiers, access token, cassette type, and
 * whether to upload at all.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.domain

import jp.co.weltalin.android.haas.storevisit.checkin.model.CassetteType

internal data class CheckInUseCaseParameter(
    val gid: String,
    val floor: Int,
    val position: Int,
    val accessToken: String,
    val sendToServer: Boolean,
    val cassette: CassetteType
)
