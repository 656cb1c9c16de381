package jp.co.weltalin.android.weather.ui.menu.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.app.notification.QuickTool
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.app.widget.WidgetUpdater
import jp.co.weltalin.android.weather.data.widget.WidgetParamRepositoryImpl
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.repository.PreferenceRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.BadgeRecord
import store.BadgeRecordStore

class EditAreaViewModel(
    application: Application,
    private val myAreaRepository: BadgeRecordStore,
    private val widgetParamRepository: WidgetParamRepositoryImpl,
    private val widgetUpdater: WidgetUpdater
) : AndroidViewModel(application) {
    private val preferenceService: PreferenceService by lazy {
        PreferenceServiceImpl(PreferenceRepository.instance)
    }

    private val areaList = MutableLiveData<List<EditArea>>()

    init {
        myAreaRepository
            .observeAll()
            .onEach { list -> areaList.value = list.map { EditArea(it, false) } }
            .launchIn(viewModelScope)
    }

    fun getAreaList(): List<EditArea> {
        // Empty until the store's first emission arrives.
        return areaList.value ?: emptyList()
    }

    // 通知があるエリアのみ
    fun getPushCheckedAreas(): List<BadgeRecord> {
        val pushId = PushConfigurations.currentId()
        return getAreaList()
            .filter { it.isChecked }
            .map { it.area }
            .filter { area -> area.id == pushId }
    }

    fun getPreferenceCheckedAreas(): List<BadgeRecord> {
        val ids = preferenceService.areaIds
        return getAreaList()
            .filter { it.isChecked }
            .map { it.area }
            .filter { ids.contains(it.id) }
    }

    suspend fun getCheckedWidgetArea(): List<BadgeRecord> {
        val ids = widgetParamRepository.getAll().map { it.areaId }.toSet()
        return getAreaList()
            .filter { it.isChecked }
            .map { it.area }
            .filter { ids.contains(it.id) }
    }

    fun addArea(area: BadgeRecord) {
        viewModelScope.launch {
            myAreaRepository.add(area)
        }
    }

    suspend fun saveAreaListIfNeed(): Boolean {
        val idsPrev = myAreaRepository.getAll().map { it.id }
        val idsCurrent = getAreaList().map { it.area.id }

        // List equality also compares order, so a pure reorder still counts as a change and is
        // saved.
        if (idsCurrent == idsPrev) {
            return false
        }

        // Only ids dropped from the list are cleaned up; e.g. previous [1, 2, 3] and current [3,
        // 1] gives [2].
        val deletedIds = idsPrev.filter { !idsCurrent.contains(it) }
        if (deletedIds.isNotEmpty()) {
            // 削除された地域から値を削除
            val prefIds = preferenceService.areaIds.toMutableSet()
            deletedIds.forEach { deletedId ->
                QuickTool.cancel(getApplication(), deletedId)
                prefIds.remove(deletedId)
            }
            preferenceService.areaIds = prefIds
            // Launched separately, so this function returns without waiting for widget removal and
            // refresh.
            viewModelScope.launch {
                // ウィジェットを削除して更新
                widgetUpdater.deleteByAreaIds(deletedIds)
                widgetUpdater.updateAll()
            }
        }

        // 地域リストを保存
        myAreaRepository.saveAll(getAreaList().map { it.area })

        updatePushArea()

        return true
    }

    private suspend fun updatePushArea() {
        // 現在プッシュ通知している地域が無くなっていたら、プッシュ設定を更新
        val currentId = PushConfigurations.currentId()
        // Resync only when the current push area is no longer stored; the subscription is
        // refreshed either way.
        if (myAreaRepository.getPushArea(currentId) == null) {
            PushConfigurations.sync()
        }
        PushSubscription.refresh()
    }

    data class EditArea(
        val area: BadgeRecord,
        val isChecked: Boolean
    )
}
