/*
 * Builds five candidate streams, merges them with a CandidateSelector and launches the merged
 * stream in the supplied scope. Each stream pairs repository data with one weather flow through a
 * referenced condition method. loadBitmap turns a candidate's minute offset into one radar frame,
 * rendered at the coordinates held in radarState. withBitmap attaches that image to the three
 * candidate types that carry one.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap

class RadarAppealMediator(
  val context: Context,
  val radarState: l7b,
  appealFlow: FlowSource,
  forecastFlow: RadarTracker,
  typhoonFlow: FlowSource,
  val repository: EventFlow,
  val apiClient: ItemsConfig,
  val scope: ClosableHandle
) {
  var selectedIndex: Int = -1
  val coroutineScope: jp9

  companion object {
    /**
     * Each constant passes an hour count and qz2.HOURS to fb5.M; ONE_HOUR and ONE_HOUR_INTERVAL
     * get identical arguments.
     */
    val ONE_HOUR: Long = fb5.M(1, qz2.HOURS)

    val SIX_HOURS: Long = fb5.M(6, qz2.HOURS)

    val ONE_HOUR_INTERVAL: Long = fb5.M(1, qz2.HOURS)
  }

  init {
    // Four of the five streams read events, each with its own number from 9 to 12; the typhoon
    // stream reads eventCount instead.
    val events: jp9 = this.repository.events
    // The rain, rain-band and rain-stop streams all combine with appealFlow and differ only in
    // event number and condition method; lightning uses forecastFlow and typhoon uses typhoonFlow.
    val rainAppeal = CombinedFlow(
      MappedFlow(events, 9),
      appealFlow,
      ConditionReference(
        3, this, RadarAppealMediator::class.java, "rainAppealCondition",
        "rainAppealCondition\$app(Ljava/util/Map;Ljp/co/weltalin/android/weather/core/radar/map/point/PointRainFall;)Ljp/co/weltalin/android/weather/ui/detail/area/RadarAppealMediator\$Candidate;",
        4, 2
      ),
      1
    )
    val lightningAppeal = CombinedFlow(
      MappedFlow(events, 10),
      forecastFlow,
      ConditionReference(
        3, this, RadarAppealMediator::class.java, "lightningAppealCondition",
        "lightningAppealCondition(Ljava/util/Map;Ljp/co/weltalin/android/weather/core/common/weather/Forecast;)Ljp/co/weltalin/android/weather/ui/detail/area/RadarAppealMediator\$Candidate;",
        4, 0
      ),
      1
    )
    val typhoonAppeal = CombinedFlow(
      this.repository.eventCount,
      typhoonFlow,
      ConditionReference(
        3, this, RadarAppealMediator::class.java, "typhoonAppealCondition",
        "typhoonAppealCondition\$app(ILjp/co/weltalin/android/weather/core/common/weather/TyphoonSummary\$Appeal;)Ljp/co/weltalin/android/weather/ui/detail/area/RadarAppealMediator\$Candidate;",
        4, 4
      ),
      1
    )
    val rainBandAppeal = CombinedFlow(
      MappedFlow(events, 11),
      appealFlow,
      ConditionReference(
        3, this, RadarAppealMediator::class.java, "rainBandAppealCondition",
        "rainBandAppealCondition\$app(Ljava/util/Map;Ljp/co/weltalin/android/weather/core/radar/map/point/PointRainFall;)Ljp/co/weltalin/android/weather/ui/detail/area/RadarAppealMediator\$Candidate;",
        4, 1
      ),
      1
    )
    val rainStopAppeal = CombinedFlow(
      MappedFlow(events, 12),
      appealFlow,
      ConditionReference(
        3, this, RadarAppealMediator::class.java, "rainStopAppealCondition",
        "rainStopAppealCondition\$app(Ljava/util/Map;Ljp/co/weltalin/android/weather/core/radar/map/point/PointRainFall;)Ljp/co/weltalin/android/weather/ui/detail/area/RadarAppealMediator\$Candidate;",
        4, 3
      ),
      1
    )
    val selector = CandidateSelector(null)
    // The array order is the order in which the five streams reach SdkSources, together with the
    // selector and the value 10.
    val candidates: mo3 = rg5.p(
      SdkSources(
        arrayOf<mo3>(rainAppeal, lightningAppeal, typhoonAppeal, rainBandAppeal, rainStopAppeal),
        selector, 10,
      )
    )
    val logging = SuspendFunctionCall(21, null, this)
    // This is assigned last, after every stream exists; the merged candidates pass through a
    // TaskContinuation holding the logging call before mcc.v ties them to the constructor's scope.
    this.coroutineScope =
      mcc.v(up3.a(candidates, TaskContinuation(0, null, logging)), scope, eva.b, 1)
  }

  suspend fun loadBitmap(candidate: BitmapSource): Bitmap? {
    val state: ChartCanvasState = this.radarState.getValue() as ChartCanvasState
    if (state.areaId.isEmpty()) {
      return null
    }
    // A null from lab.E for either coordinate stops the load before any radar request is made.
    val latitude: Double = lab.E(state.latitude) ?: return null
    val longitude: Double = lab.E(state.longitude) ?: return null
    val point = Coordinate(latitude, longitude)

    // A failed Result yields null instead of a bitmap.
    val frames: RadarFrameList = this.apiClient.fetchRadar().getOrNull() ?: return null

    val minutes: Int = candidate.minutes()
    // Frames are five minutes apart; offsets outside 0..60 fall back to the first frame
    val frame: RelImage = frames.frameAt(if (minutes >= 0 && minutes < 61) minutes / 5 else 0) as RelImage?
      ?: return null
    val frameContext: Context = ModelUtil.resolveContext(this.context)
    return BitmapLoader.load(frameContext, frame, point) as Bitmap?
  }

  suspend fun withBitmap(candidate: FrameSource): Any {
    if (candidate !is BitmapSource) {
      return candidate
    }
    // The bitmap is loaded for every BitmapSource and may be null; only the three types below copy
    // it into a new instance, keeping their other fields.
    val bitmap: Bitmap? = this.loadBitmap(candidate)
    if (candidate is RainFallData) {
      return RainFallData(candidate.key, candidate.rainFall, candidate.minutes, candidate.time, bitmap, candidate.message)
    } else if (candidate is RainStopCondition) {
      return RainStopCondition(candidate.key, candidate.minutes, candidate.time, bitmap, candidate.message)
    } else if (candidate is RainbandCondition) {
      return RainbandCondition(candidate.key, candidate.rainFall, candidate.time, bitmap, candidate.message)
    } else {
      return candidate
    }
  }
}
