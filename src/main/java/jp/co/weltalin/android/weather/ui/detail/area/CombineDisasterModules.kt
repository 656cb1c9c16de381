/*
 * Wraps the given disaster UI models in a new ArrayList and emits that list downstream as one
 * value.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.disaster.DisasterUiModels
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<DisasterUiModels>>.combineDisasterModules(array: Array<DisasterUiModels>) =
    emit(ArrayList(array.toMutableList()))
