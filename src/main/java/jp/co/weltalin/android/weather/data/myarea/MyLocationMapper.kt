package jp.co.weltalin.android.weather.data.myarea

import jp.co.weltalin.android.weather.data.database.area.RegisteredAreaEntity
import unnamed.Area

/** Between the registered areas, their rows and the saved locations of the account. */
internal object MyLocationMapper {

    fun toRequests(list: MyLocationList): List<MyLocationRequest> = list.locations.map {
        MyLocationRequest(
            jis = it.jisCode.toInt(),
            latitude = it.latitude.toFloatOrNull(),
            longitude = it.longitude.toFloatOrNull(),
            link = it.id == list.id,
            name = if (it.isLandmark) it.displayName else null,
        )
    }

    /** A location with a name is a landmark: its id joins the code and the name. */
    fun toLocationList(response: MyLocationResponse): MyLocationList {
        val areas = response.resultSet.result.map {
            Area.createLandmark(
                "%05d".format(it.jis), it.name ?: it.cityName, it.cityName,
                it.latitude.toString(), it.longitude.toString(), it.name != null
            )
        }
        val link = response.resultSet.result.indexOfFirst { it.link }
        return MyLocationList(id = areas.getOrNull(link)?.id ?: "", locations = areas)
    }
}

/** Rows in ordinal order; the row marked link names the link area. */
internal fun List<RegisteredAreaEntity>.toAreaListHolder() = MyLocationList(
    id = firstOrNull { it.link }?.id ?: "",
    locations = map { Area(it.id, it.jisCode, it.displayName, it.cityName, it.latitude, it.longitude, it.landmark, false) },
)

internal fun MyLocationList.toEntities() = locations.mapIndexed { index, area ->
    RegisteredAreaEntity(
        area.id, index, area.jisCode, area.displayName, area.cityName, area.latitude, area.longitude,
        area.isLandmark, area.id == id
    )
}
