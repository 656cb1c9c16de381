/*
 * Edit body run on a RadarStateEditor that writes a radar widget's saved preferences from results
 * captured at construction. It covers area identity, sizes, an error flag, coming forecast items,
 * typhoon presence, tileset time, a point-radar series, rain and space flags, and image time.
 * create copies every captured value into a new instance and attaches the editor as receiver.
 * invoke runs that instance at once, and the body never suspends.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import unnamed.Area
import forecast.ForecastData
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetJson
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.serialization.builtins.ListSerializer
import pointradar.PointRadar
import radar.RadarFrameList
import time.TimeUtils
import widgetdata.ForecastItem
import widgetdata.RadarPoint
import widgetdata.RadarSize

// synthetic lambda for the state edit in RadarUpdater.updateState
internal class UpdateStateEditLambda(
    private val area: Area,
    private val state: RadarSavedState,
    private val sizes: List<RadarSize>,
    private val updater: RadarUpdater,
    private val forecastResult: Result<ForecastData>,
    private val typhoonResult: Result<RadarFrameList>,
    private val pointRadarResult: Result<PointRadar>?,
    private val hasEnoughSpace: Boolean,
    private val limitedSizes: List<RadarSize>,
    private val imageSaved: Boolean,
    private val now: Long,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<RadarStateEditor, Continuation<Any?>, Any?> {
    /**
     * Set only by create; invokeSuspend casts it to RadarStateEditor, so running an instance not
     * made through create fails at that cast.
     */
    var receiver: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = UpdateStateEditLambda(
            area,
            state,
            sizes,
            updater,
            forecastResult,
            typhoonResult,
            pointRadarResult,
            hasEnoughSpace,
            limitedSizes,
            imageSaved,
            now,
            completion as Continuation<Any?>,
        )
        lambda.receiver = value
        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(suspendResult: Any?): Any? {
        val editor = receiver as RadarStateEditor
        val preferences = editor.preferences

        // Name and JIS code are rewritten only when the area has a JIS code and its name differs
        // from the saved one.
        if (area.hasJisCode() && state.areaName() != area.name) {
            preferences[areaNameKey] = area.name
            preferences[jisCodeKey] = area.jisCode
        }
        preferences[sizeEntitiesKey] = WidgetJson.json.encodeToString(
            ListSerializer(RadarSize.serializer()),
            sizes,
        )
        val currentSnapshotCreator = updater.snapshotCreators[state.areaId()]
        // An error is recorded when the area has no snapshot creator or its creator has no rain
        // radar data.
        val hasError = currentSnapshotCreator == null || currentSnapshotCreator.rainRadarData == null
        preferences[hasErrorKey] = hasError

        preferences[weatherEntitiesKey] = WidgetJson.json.encodeToString(
            ListSerializer(ForecastItem.serializer()),
            forecastResult.getOrNull()?.let { forecast ->
                val from = TimeUtils.floorTime(System.currentTimeMillis())
                // Entries earlier than the floored current time are dropped, then at most four
                // remain; a failed forecast writes an empty list.
                forecast.entries
                    .filter { from <= it.time }
                    .take(4)
                    .map { ForecastItem(it.code, it.time, it.text, it.icon.toString()) }
            } ?: emptyList(),
        )
        // This is true only when the typhoon fetch succeeded with at least one frame.
        preferences[typhoonExistKey] = typhoonResult.getOrNull()
            ?.frames
            ?.isNotEmpty() == true
        // 0 is written when no rain radar time is known for this area.
        preferences[tilesetTimeKey] = updater.snapshotCreators[state.areaId()]?.rainRadarData?.time ?: 0L
        preferences[radarEntitiesKey] = WidgetJson.json.encodeToString(
            ListSerializer(RadarPoint.serializer()),
            pointRadarResult?.let { result ->
                result.getOrNull()?.let { pointRadar ->
                    val first = pointRadar.frame(0)
                    // A missing frame 0 gives an empty series, since gap times are measured from
                    // it.
                    if (first == null) {
                        emptyList()
                    } else {
                        // Indices run from -2 through max, so with a count of 20 max is 12 and 15
                        // points are written. A missing frame gets intensity 0 and the time of
                        // frame 0 shifted by i steps, so i = -2 gives first.time - 600000.
                        val max = minOf(12, pointRadar.count)
                        // five-minute steps from two frames before the first one
                        (-2..max).map { i ->
                            pointRadar.frame(i)?.let { RadarPoint(it.time, it.intensity.toFloat()) }
                                ?: RadarPoint(first.time + i * 300000L, 0f)
                        }
                    }
                }
            } ?: emptyList(),
        )
        preferences[radarMessageKey] = pointRadarResult?.getOrNull()?.message ?: ""
        // Rain counts as present when any point or frame has intensity above zero; a null or
        // failed result gives false.
        preferences[radarRainExistKey] = pointRadarResult?.getOrNull()?.let { (it.points + it.frames).any { f -> f.intensity > 0.0 } } == true
        preferences[hasEnoughSpaceKey] = hasEnoughSpace
        // Compared by list equality, so the flag is set whenever the limited list differs from the
        // full one.
        preferences[limitedSizeKey] = limitedSizes != sizes
        // Without a saved image the earlier creation time is left in place.
        if (imageSaved) {
            preferences[imageCreatedTimeKey] = now
        }
        return Unit
    }

    override fun invoke(editor: RadarStateEditor, completion: Continuation<Any?>): Any? =
        (create(editor, completion) as UpdateStateEditLambda).invokeSuspend(Unit)
}
