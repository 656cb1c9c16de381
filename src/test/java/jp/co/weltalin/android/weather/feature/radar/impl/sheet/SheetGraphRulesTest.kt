package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import com.mapbox.geojson.Point
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel.MapLocationState
import jp.co.weltalin.android.weather.feature.radar.impl.emitMapLocationState
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.rain.RainGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindSpeedScale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the sheets' graphs and the rain sheet's place marker rest on. */
class SheetGraphRulesTest {

    @Test
    fun theGraphsScalesTopTheLargestValueWithTheNextStepAbove() {
        // wind, m/s: each bound belongs to the step above it
        assertEquals(listOf(10, 20, 20, 50, 150), listOf(8.9f, 9f, 15.9f, 40f, 200f).map { WindSpeedScale.scaleMaxFor(it) })
        // rain, mm/h
        assertEquals(listOf(10, 10, 50, 80, 200), listOf(-1.0, 9.9, 45.0, 60.0, 160.0).map { RainGraphBackgroundView.bucketSize(it) })
    }

    @Test
    fun thePlaceIsTheDevicesLocationWithinAThousandthOfADegreeAndOnlyWithThePermission() {
        val center = Point.fromLngLat(139.76, 35.68)
        fun state(accuracy: Locations.Accuracy, device: Point?) = runBlocking { flow { emitMapLocationState(accuracy, device, center) }.first() }
        val near = Point.fromLngLat(139.7605, 35.6805)
        assertEquals(MapLocationState.NO_PERMISSION, state(Locations.Accuracy.NONE, near))
        assertEquals(MapLocationState.MATCH_CENTER_FINE, state(Locations.Accuracy.FINE, near))
        assertEquals(MapLocationState.MATCH_CENTER_COARSE, state(Locations.Accuracy.COARSE, near))
        assertEquals(MapLocationState.PERMITTED_FINE, state(Locations.Accuracy.FINE, Point.fromLngLat(139.761, 35.68)))
        assertEquals(MapLocationState.PERMITTED_COARSE, state(Locations.Accuracy.COARSE, null))
    }
}
