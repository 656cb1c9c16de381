/*
 * When configuration is done, registers a widget built from the live updater's location, warning
 * level, design and clock style, passes the param on, and then signals completion.
 */
package jp.co.weltalin.android.weather.ui.oldwidget

import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.core.app.oldwidget.OldWidgetParam
import kotlinx.coroutines.launch

// 完了押下時自身の状態から登録する。
fun OldWidgetConfigurationViewModel.configurationDone() {
    viewModelScope.launch {
        val param = liveUpdater?.let {
            // A null design makes the whole param null, so completion is signalled without
            // registering anything.
            OldWidgetParam(it.location, it.warningLevel, it.design ?: return@let null, it.clockStyle)
        } ?: run {
            completed.l(Unit)
            return@launch
        }
        widgetRepository.registerOldWidget(param)
        registeredParam.call(param)
        completed.l(Unit)
    }
}
