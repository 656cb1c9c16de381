package jp.co.weltalin.android.weather.data.radar.map.wind

import windmap.WindTileSource

/** One model of the info answer: its grid, its valid time ([baseTime]) and its times. */
internal class ModelInfo(val properties: WindTileSource.ModelProperties, val baseTime: Long, val dateList: List<Long>)
