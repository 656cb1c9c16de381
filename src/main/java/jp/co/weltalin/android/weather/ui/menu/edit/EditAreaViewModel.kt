package jp.co.weltalin.android.weather.ui.menu.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.weltalin.android.weather.app.notification.QuickTool
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.app.widget.WidgetUpdater
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.MyAreaRepository
import repository.QuickToolSettingRepository
import repository.WidgetParamRepository
import unnamed.Area

/**
 * The area editing's list: the registered areas in their order, each checked or not for deletion.
 * Reordering and deleting change only this list; [saveAreaList] writes it back.
 */
class EditAreaViewModel @Inject constructor(
    application: Application,
    private val myAreaRepository: MyAreaRepository,
    private val widgetParamRepository: WidgetParamRepository,
    private val widgetUpdater: WidgetUpdater,
    private val quickToolSettingRepository: QuickToolSettingRepository,
) : AndroidViewModel(application) {
    val items = MutableLiveData<List<EditArea>>()

    init {
        myAreaRepository
            .getAreaListStream()
            .onEach { list -> items.value = list.map { EditArea(it, false) } }
            .launchIn(viewModelScope)
    }

    fun getAreaList(): List<EditArea> {
        // Empty until the store's first emission arrives.
        return items.value ?: emptyList()
    }

    fun currentItems(): List<EditArea> = getAreaList()

    fun onCheck(position: Int, isChecked: Boolean) {
        items.value = getAreaList().mapIndexed { index, item -> if (index == position) item.copy(isChecked = isChecked) else item }
    }

    /** Moves the area at [from] to [to], the others keeping their order. */
    fun onSwap(from: Int, to: Int) {
        val list = getAreaList().toMutableList()
        list.add(to, list.removeAt(from))
        items.value = list
    }

    // 通知があるエリアのみ
    fun pushAreas(): List<Area> {
        val pushId = PushConfigurations.getPushAreaId()
        return getAreaList()
            .filter { it.isChecked }
            .map { it.area }
            .filter { area -> area.id == pushId }
    }

    suspend fun quickToolAreas(): List<Area> = getPreferenceCheckedAreas()

    // The quick tool's areas are kept by its settings repository
    suspend fun getPreferenceCheckedAreas(): List<Area> {
        val ids = quickToolSettingRepository.getSettings()
        return getAreaList()
            .filter { it.isChecked }
            .map { it.area }
            .filter { ids.contains(it.id) }
    }

    // ウィジェットがあるエリアのみ
    suspend fun widgetAreas(): List<Area> {
        val ids = widgetParamRepository.getAll().map { it.areaId }.toSet()
        return getAreaList()
            .filter { it.isChecked }
            .map { it.area }
            .filter { ids.contains(it.id) }
    }

    fun addArea(area: Area) {
        viewModelScope.launch {
            myAreaRepository.put(area)
        }
    }

    /** Saves the list; true when saving failed. */
    suspend fun saveAreaList(): Boolean = runCatching { saveAreaListIfNeed() }.isFailure

    suspend fun saveAreaListIfNeed(): Boolean {
        val idsPrev = myAreaRepository.getAll().map { it.id }
        val idsCurrent = getAreaList().map { it.area.id }

        // List equality also compares order, so a pure reorder still counts as a change and is
        // saved.
        if (idsCurrent == idsPrev) {
            return false
        }

        saveAreas(getAreaList().map { it.area }, idsPrev, myAreaRepository, widgetUpdater, quickToolSettingRepository)

        return true
    }

    data class EditArea(
        val area: Area,
        val isChecked: Boolean
    )
}

/**
 * Saves [areas] as the registered list (before: [idsPrev]); the quick tool, widgets and push subscription of each area it
 * drops go with it. The menu's area list and the main screen's tab removal save through here.
 */
internal suspend fun AndroidViewModel.saveAreas(
    areas: List<Area>,
    idsPrev: List<String>,
    myAreaRepository: MyAreaRepository,
    widgetUpdater: WidgetUpdater,
    quickToolSettingRepository: QuickToolSettingRepository,
) {
    // Only ids dropped from the list are cleaned up; e.g. previous [1, 2, 3] and current [3,
    // 1] gives [2].
    val idsCurrent = areas.map { it.id }
    val deletedIds = idsPrev.filter { !idsCurrent.contains(it) }
    if (deletedIds.isNotEmpty()) {
        // 削除された地域から値を削除
        deletedIds.forEach { deletedId ->
            QuickTool.cancel(getApplication(), deletedId)
        }
        quickToolSettingRepository.removeAreaIds(deletedIds)
        // Launched separately, so this function returns without waiting for widget removal and
        // refresh.
        viewModelScope.launch {
            // ウィジェットを削除して更新
            widgetUpdater.deleteByAreaIds(deletedIds)
            widgetUpdater.updateAllWidgets()
        }
    }

    // 地域リストを保存
    myAreaRepository.replaceAll(ArrayList(areas))

    // 通知している地域が無くなっていたら、通知地域を選び直して購読を更新
    PushConfigurations.deleteSubscription(deletedIds)
}
