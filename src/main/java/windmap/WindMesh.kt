package windmap

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

/**
 * One frame of the wind map: the eastward ([u]) and northward ([v]) wind of each grid point of
 * [model], row by row from the north, each row [WindTileSource.ModelProperties.height] points long.
 */
class WindMesh(val mesh0Time: Long, val model: WindModel, val time: Long, val u: FloatArray, val v: FloatArray)
