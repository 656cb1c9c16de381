package jp.co.weltalin.android.weather.data.radar.map.wind

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import meshreader.MeshInputStream
import resultlog.logResult
import windmap.WindTileSource

/**
 * One grid (u or v) of a mesh, sent row by row from the north: the [WindTileSource.ModelProperties.latDiff]
 * rows beyond 85°N and [WindTileSource.ModelProperties.lonDiff] rows beyond 85°S are dropped and,
 * for a global model, each row gets its first value again at its end (the whole globe's column).
 */
internal fun readMesh(input: MeshInputStream, properties: WindTileSource.ModelProperties): FloatArray {
    val global = properties.model != WindModel.MSM
    val columns = if (global) properties.height - 1 else properties.height
    val rows = properties.width + properties.latDiff + properties.lonDiff
    val values = FloatArray(properties.width * properties.height)
    var index = 0
    for (row in 0 until rows) {
        val line = FloatArray(columns) { input.readValue() }
        if (row < properties.latDiff || row >= rows - properties.lonDiff) continue
        line.copyInto(values, index)
        index += columns
        if (global) values[index++] = line[0]
    }
    return values
}

internal fun Result<*>.reportFailure(name: String) = logResult(this, name)
