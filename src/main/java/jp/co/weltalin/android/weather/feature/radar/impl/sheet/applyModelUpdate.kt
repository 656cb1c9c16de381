/*
 * Passes an update's model, time index and point to the view model, without needing the binding.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel

internal fun WindSheetController.applyModelUpdate(modelUpdate: WindViewModel.ModelUpdate) {
    viewModel.updateModel(modelUpdate.model, modelUpdate.timeIndex, modelUpdate.point)
}
