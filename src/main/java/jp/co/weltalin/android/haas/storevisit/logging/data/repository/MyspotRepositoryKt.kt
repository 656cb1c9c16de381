@file:JvmName("MyspotRepositoryKt")

package jp.co.weltalin.android.haas.storevisit.logging.data.repository

import jp.co.weltalin.android.haas.storevisit.logging.data.network.MyspotResponse
import jp.co.weltalin.android.haas.storevisit.logging.model.Myspot

/**
 * Only lat, lon and threshold are kept; size and order follow the response list.
 */
internal fun List<MyspotResponse>.toLocalData(): List<Myspot> {
    return this.map {
        Myspot(
            lat = it.lat,
            lon = it.lon,
            threshold = it.threshold,
        )
    }
}
