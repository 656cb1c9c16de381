/*
 * Invoked as a function, validates a wind feature's longitude grid: it throws
 * IllegalArgumentException unless minLon is 0, maxLon plus lonDiff equals 360 and lonPoints is
 * even.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

internal class FeatureRangeCheck(
    private val feature: MapWindInfoResponse.Feature
) : ()-> Unit {
    override operator fun invoke() {
        if (feature.minLon != 0.0) {
            throw IllegalArgumentException("minLon is not 0 : ${feature.minLon}")
        }
        if (feature.maxLon + feature.lonDiff != 360.0) {
            throw IllegalArgumentException("maxLon + lonDiff is not 360")
        }
        if (feature.lonPoints % 2 != 0) {
            throw IllegalArgumentException("lonPoints is not even")
        }
    }
}
