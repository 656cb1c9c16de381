package jp.co.weltalin.android.weather.data.myarea

import unnamed.Area

/** The registered areas in their order, and the id of the link area ("" when none). */
data class MyLocationList(val id: String, val locations: List<Area>)
