/*
 * Builds a fetch request for the time at an index in the time list. For example, with three times,
 * index 3 gives null.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

internal fun WindViewModel.windMeshArguments(args: WindViewModel.WindArgs, index: Int): WindViewModel.FetchRequest? {
    val (windInfo, model) = args
    return windInfo.timeList.getOrNull(index)?.let {
        WindViewModel.FetchRequest(windInfo, model, it, index)
    }
}
