/*
 * Keeps a shared stream of the quick-tool area list and passes add and remove requests on to the
 * repository. A separate collection in init skips the repository's first emission and calls
 * QuickTool.updateAll and BackgroundProcess.ensureSchedule for each later one. Both collections
 * run in viewModelScope, so they stop when the ViewModel is cleared.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.app.background.BackgroundProcess
import jp.co.weltalin.android.weather.app.notification.QuickTool
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import repository.QuickToolSettingRepository

class QuickToolFragmentViewModel(application: Application, val quickToolSettingRepository: QuickToolSettingRepository) : AndroidViewModel(application) {

    /**
     * The upstream starts with the first subscriber and then stays active for the ViewModel's
     * life, and a replay of 1 gives late collectors the latest list at once.
     */
    val areaFlow = quickToolSettingRepository.areas().shareIn(viewModelScope, SharingStarted.Lazily, 1)

    init {
        // Only changes after the current value trigger a refresh
        quickToolSettingRepository
            .areas()
            .drop(1)
            .onEach {
                QuickTool.updateAll(application)
                BackgroundProcess.ensureSchedule(application, false)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns before the write finishes, and a write still pending when the ViewModel is cleared
     * is cancelled with viewModelScope.
     */
    fun addArea(areaId: String) {
        viewModelScope.launch {
            quickToolSettingRepository.addArea(areaId)
        }
    }

    fun removeArea(areaId: String) {
        viewModelScope.launch {
            quickToolSettingRepository.removeArea(areaId)
        }
    }
}
