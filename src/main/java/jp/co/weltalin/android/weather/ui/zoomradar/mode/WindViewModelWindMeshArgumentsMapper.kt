/*
 * Turns a wind model state and a time offset into mesh request arguments, bundling the state's
 * model and data with the time found at that offset.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mode

import entity.WindData
import jp.co.weltalin.android.weather.domain.entity.WindModel

private object WindViewModelWindMeshArgumentsMapper {

    operator fun invoke(state: WindViewModel.WindModelState, offset: Int): WindViewModel.WindMeshArguments? {
        val windModel: WindModel = state.windModel
        val windData: WindData = state.windData
        // timeAt decides whether the offset is usable: if it returns null, no arguments are built
        // at all rather than arguments without a time.
        return windData.timeAt(offset)
                ?.let { getTime ->
                    WindViewModel.WindMeshArguments(
                            windData = windData,
                            windModel = windModel,
                            time = getTime,
                            offset = offset,
                    )
                }
    }
}
