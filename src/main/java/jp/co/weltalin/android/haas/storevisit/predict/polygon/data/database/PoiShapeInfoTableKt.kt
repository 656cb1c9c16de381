/*
 * Converts ContentValues into a PoiShapeInfoTable by reading each column under the key constants
 * from PoiShapeInfo.
 */
@file:JvmName("PoiShapeInfoTableKt")

package jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database

import android.content.ContentValues

/**
 * Every key must be present, because getAsString and getAsLong return null when a key is missing
 * and the non-null fields then throw.
 */
internal fun ContentValues.toPoiShapeInfoTable() = PoiShapeInfoTable(
    lat = getAsString(PoiShapeInfo.LAT),
    lng = getAsString(PoiShapeInfo.LNG),
    path = getAsString(PoiShapeInfo.FILE_PATH),
    updateTime = getAsLong(PoiShapeInfo.UPDATE_TIME),
    lastModified = getAsString(PoiShapeInfo.LAST_MODIFIED),
    length = getAsLong(PoiShapeInfo.LENGTH),
)
