/*
 * Loads the wind mesh for the requested frame. Once that load succeeds, it prefetches the next
 * frame's mesh and posts a render task for it to the rendering thread. Both subscriptions are
 * disposed with the activity, and errors from either are ignored.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox

import jp.co.weltalin.android.weather.ui.zoomradar.mode.WindViewModel
import jp.co.weltalin.android.weather.util.extension.disposeOnDestroy

private class WindMeshHandler(private val helper: WindModeHelper) : (WindViewModel.WindMeshArguments?) -> Unit {
    override fun invoke(arguments: WindViewModel.WindMeshArguments?) {
        // Null arguments, which arise outside wind mode, mean there is nothing to load.
        if (arguments == null) return

        helper.windViewModel.loadWindMesh(arguments.windData, arguments.model, arguments.time).run {
            val single = subscribe(
                {
                    // Prefetch next
                    val (windData, model) = arguments
                    // When timeAt gives null for the following index, no prefetch happens; for
                    // example, index 3 looks up the time at index 4.
                    windData.timeAt(arguments.index + 1)?.let { nextTime ->
                        val distributionLayer = helper.windModeController.distributionLayer
                        val manager = distributionLayer.managers[model]
                        if (manager?.imageCache?.frames?.get(nextTime) == null) {
                            helper.windViewModel.prefetchWindMesh(windData, model, nextTime).also {
                                val disposable = it.subscribe({ mesh ->
                                    // Render only frames that are not cached yet
                                    helper.windModeController.distributionLayer.managers[mesh.model]?.run {
                                        // Checked again because the frame may have been cached
                                        // between the prefetch request and its result.
                                        if (imageCache.frames[mesh.time] == null) {
                                            renderingThreadHandler.value.post(createRenderTask(this, mesh))
                                        }
                                    }
                                }, {})
                                helper.activity.disposeOnDestroy(disposable)
                            }
                        }
                    }
                },
                {},
            )
            helper.activity.disposeOnDestroy(single)
        }
    }
}
