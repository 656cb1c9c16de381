package jp.co.weltalin.android.weather.feature.radar.impl.mode

internal fun WindViewModel.windMeshArguments(args: WindViewModel.WindArgs, index: Int): WindViewModel.MeshArguments? {
    val (windInfo, model) = args
    // Null if timeAt has no time for index, so no arguments are built.
    return windInfo.timeAt(index)?.let {
        WindViewModel.MeshArguments(windInfo, model, it, index)
    }
}
