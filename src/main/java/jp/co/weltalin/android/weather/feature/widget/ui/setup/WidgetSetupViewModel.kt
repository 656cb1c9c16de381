/*
 * Holds a widget setup screen's result: resultCode starts as RESULT_CANCELED, and either setter
 * sends Unit on resultChannel from viewModelScope for an observer to act on.
 */
package jp.co.weltalin.android.weather.feature.widget.ui.setup

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class WidgetSetupViewModel(application: Application) : AndroidViewModel(application) {

    var resultCode: Int = Activity.RESULT_CANCELED
    var isResultSent: Boolean = false

    /**
     * CONFLATED keeps only one unread signal, so repeated calls before collection arrive once.
     */
    val resultChannel = Channel<Unit>(Channel.CONFLATED)
    val finishChannel = Channel<Unit>(Channel.CONFLATED)

    fun setResultOk() {
        resultCode = Activity.RESULT_OK

        viewModelScope.launch {
            WidgetUpdateWorker.update(getApplication<Application>(), false)
            // Signalled only after the widget update call returns.
            resultChannel.trySend(Unit)
        }
    }

    fun setResultCancel() {
        viewModelScope.launch {
            resultChannel.trySend(Unit)
        }
    }
}
