package windmap

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

/** The wind map's times ([timeList], [baseIndex] the current one) and the grid of each model. */
data class WindTileSource(
    val baseIndex: Int,
    val baseTime: Long,
    val timeList: List<Long>,
    val msmModelProperties: ModelProperties,
    val gsmModelProperties: ModelProperties,
) {
    fun modelProperties(model: WindModel): ModelProperties = when (model) {
        WindModel.MSM -> msmModelProperties
        WindModel.GSM -> gsmModelProperties
    }

    /**
     * A model's grid: [width] rows and [height] columns of [delta] degrees over the given bounds,
     * values within [valueRange]; [latDiff] and [lonDiff] rows were cut at the north and south.
     */
    data class ModelProperties(
        val model: WindModel,
        val baseTime: Long,
        val latStart: Double,
        val latEnd: Double,
        val lonStart: Double,
        val lonEnd: Double,
        val delta: Double,
        val width: Int,
        val height: Int,
        val valueRange: ClosedFloatingPointRange<Float>,
        val sinceTime: Long,
        val untilTime: Long,
        val latDiff: Int,
        val lonDiff: Int,
    )
}
