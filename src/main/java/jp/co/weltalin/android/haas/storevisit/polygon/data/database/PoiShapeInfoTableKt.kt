/*
 * Converts ContentValues into a PoiShapeInfoTable using the PoiShapeInfo column keys. All six keys
 * must be present with non-null values, because a null from the getters cannot fill the non-null
 * constructor parameters.
 */
package jp.co.weltalin.android.haas.storevisit.polygon.data.database

import android.content.ContentValues

fun ContentValues.toPoiShapeInfoTable(): PoiShapeInfoTable =
    PoiShapeInfoTable(
        lat = getAsString(PoiShapeInfo.LAT),
        lng = getAsString(PoiShapeInfo.LNG),
        path = getAsString(PoiShapeInfo.FILE_PATH),
        updateTime = getAsLong(PoiShapeInfo.UPDATE_TIME),
        lastModified = getAsString(PoiShapeInfo.LAST_MODIFIED),
        length = getAsLong(PoiShapeInfo.LENGTH)
    )
