/*
 * Keeps an editable list of areas for an edit screen in _items and turns each EditAction from
 * onAction into a list update, a UI state change, a log event or a launched coroutine. Selection
 * changes, moves and deletions all rewrite _items through MutableStateFlow.update. editFlags is
 * derived from _items in viewModelScope and starts as EditScreenFlags(false, false). _uiState
 * switches between UiState and AllMarkedState. The three selection checks at the end compare the
 * selected items' area ids against three different id sources: a status string, region data, and
 * widget and location keys.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditableListViewModel(
    application: Application,
    app: SettingsStore,
    settingsRepository: AreaListRepository,
    itemRepository: OldWidgetRepositoryImpl,
    regionRepository: AreaDataSource,
    idProvider: PushController
) : AndroidViewModelBase(application) {

    val settingsRepository: AreaListRepository = settingsRepository
    val _itemRepository: OldWidgetRepositoryImpl = itemRepository
    val _regionRepository: AreaDataSource = regionRepository
    val deviceIdProvider: PushController = idProvider

    val logger: AreaEditLogger = AreaEditLogger(
        application,
        app
    )

    var isLoading = false

    val _items: MutableStateFlow<List<EditableArea>> =
        MutableStateFlow(emptyList())

    val _uiState: MutableStateFlow<Any> =
        MutableStateFlow(UiState)

    val editFlags =
        FlowStateExtensions.stateInScope(MappedFlow(_items, 1), viewModelScope, EditScreenFlags(false, false))

    val _events: Channel<Any> =
        Channel(Channel.BUFFERED)

    /**
     * ウィジェットに登録された地点IDと位置情報キーを合わせたセットを取得
     */
    suspend fun collectSelectedIds(): Set<String> {
        // Merges the widgets' area ids with the location keys from WidgetRegistry; because both
        // sides are sets, duplicates collapse, e.g. {"a","b"} plus {"b","c"} gives three ids.
        val widgets = _itemRepository.getAllWidgets()
        val widgetSites: Set<String> =
            widgets.map { it.areaId }.toSet()
        val locationKeys = WidgetRegistry.collectLocationKeys(getApplication())
        return widgetSites + locationKeys
    }

    fun getItems(): List<EditableArea> {
        return _items.value
    }

    fun deleteSelected() {
        // Keeps only unselected items; an empty list stays empty.
        _items.update { items -> items.filter { !it.isSelected } }
    }

    fun onAction(action: EditAction) {
        when (action) {
            CloseRequested -> {
                viewModelScope.launch(
                    block = CoroutineAction(
                        this@EditableListViewModel,
                        CloseEvent,
                        null,
                        21
                    )
                )
            }

            DismissRequested -> _uiState.value = UiState

            is ConfirmResult -> {
                // A confirmed dialog deletes the selected items, otherwise FetchFlow is launched;
                // either way the dialog state goes back to UiState.
                if (action.confirmed) {
                    deleteSelected()
                } else {
                    viewModelScope.launch(block = FetchFlow(1, null, this@EditableListViewModel))
                }
                _uiState.value = UiState
            }

            DoneRequested -> {
                val initial = getItems()
                // On a non-null list isNullOrEmpty acts as isEmpty. An empty list, or one where
                // every item is selected (e.g. three of three), goes to AllMarkedState instead of
                // launching ConsistencyChecker. DONE_EVENT is logged on both paths.
                if (initial.isNullOrEmpty() || initial.all { it.isSelected }) {
                    _uiState.value = AllMarkedState
                    logger.sender.send(AreaEditLogger.DONE_EVENT)
                } else {
                    viewModelScope.launch(
                        block = ConsistencyChecker(
                            this@EditableListViewModel,
                            null
                        )
                    )
                    logger.sender.send(AreaEditLogger.DONE_EVENT)
                }
            }

            AddRequested -> {
                // The add event is logged before the coroutine that sends AddEvent is launched.
                logger.sender.send(AreaEditLogger.ADD_EVENT)
                viewModelScope.launch(
                    block = CoroutineAction(
                        this@EditableListViewModel,
                        AddEvent,
                        null,
                        21
                    )
                )
            }

            is SelectionChanged -> {
                val index = action.index
                val next = action.selected
                // Only the item at index is rebuilt with EditableArea.withSelected; an index
                // outside the list matches no item, so the contents stay the same.
                _items.update { list ->
                    list.mapIndexed { i, item -> if (i == index) EditableArea.withSelected(item, next) else item }
                }
            }

            is MoveRequested -> {
                val fromIndex = action.fromIndex
                val toIndex = action.toIndex
                _items.update { currentList ->
                    val mutableList = currentList.toMutableList()
                    // Both indices must lie within the current list, otherwise the unchanged copy
                    // is returned. For example, moving 0 to 2 in [A, B, C] removes A to give [B,
                    // C], then inserts it at 2 to give [B, C, A].
                    if (fromIndex in currentList.indices && toIndex in currentList.indices) {
                        val item = mutableList.removeAt(fromIndex)
                        mutableList.add(toIndex, item)
                    }
                    mutableList
                }
            }
        }
    }

    suspend fun isItemSelected(): Boolean {
        // Both casts assume deviceIdProvider is a StyleSyncController and its status is a String;
        // any other type throws ClassCastException.
        val status = (deviceIdProvider as StyleSyncController).fetchStatus() as String
        val list = getItems()
        return list.any { item -> item.isSelected && item.area.id == status }
    }

    suspend fun hasSelectedMatching(): Boolean {
        // The cast assumes _regionRepository is an AreaDataRepository, otherwise
        // ClassCastException is thrown.
        val regions = (_regionRepository as AreaDataRepository).collectData()
        val list = getItems()
        return list.any { item -> item.isSelected && regions.containsArea(item.area.id) }
    }

    suspend fun hasSelectedInSet(): Boolean {
        val selectedIds = collectSelectedIds()
        val list = getItems()
        return list.any { item -> item.isSelected && selectedIds.contains(item.area.id) }
    }
}
