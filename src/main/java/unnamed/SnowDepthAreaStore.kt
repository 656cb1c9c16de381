/*
 * Keeps the selected area and a loading flag as mutable value flows, combines them into uiState,
 * and exposes the temporary area and the registered area list, both loaded from preferences under
 * fixed keys. All collection runs in scope, which is built on the main immediate dispatcher plus
 * its own job. areaUiState is set up in init by passing the area list flow through a gate and
 * sharing the result in scope. startObserving seeds area from the first current area, then
 * launches a collector over the data store's observed flow. commitTemporaryArea hands the
 * temporary area to the repository and clears the stored value only when that succeeds.
 */
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

class SnowDepthAreaStore(
    @JvmField val context: Context,
    @JvmField val preferences: StateHolder4,
    @JvmField val dataStore: GoogleServicesHelper,
    @JvmField val settings: RetrofitClient,
    @JvmField val dispatchers: LocationPreferences,
    @JvmField val areaRepository: AreaListRepository
) {

    @JvmField
    var initialized: Boolean = false

    @JvmField
    var lastUpdateTime: Long = 0L

    /**
     * Both the shared areaUiState and the collector launched by startObserving live in this scope,
     * so they run on the main thread's immediate dispatcher under one job.
     */
    @JvmField
    val scope: ManagedScope = ScopeFactory.create(
        (MainDispatcherHolder.dispatcher as MainLooperDispatcher).immediate.plus(JobFactory.create())
    )

    @JvmField
    val changeAreaAction = ResultFetcher(
        dataStore,
        settings,
        dispatchers
    )

    /**
     * 選択中のエリア情報
     */
    @JvmField
    val area: MutableValueFlow = MutableValueFlows.create(DEFAULT_AREA)

    @JvmField
    val isLoading: MutableValueFlow = MutableValueFlows.create(false)

    /**
     * Combines area and isLoading, so a change to either one produces a new UI state.
     */
    @JvmField
    val uiState: FlowOperator = FlowOperator(
        area,
        isLoading,
        AreaUiStateTransform(3, null, 0),
        1
    )

    @JvmField
    val isRefreshing: MutableValueFlow = MutableValueFlows.create(false)

    @JvmField
    val events: EventChannel = ChannelFactory.create(-1, 6, null)

    /**
     * 仮地点
     */
    @JvmField
    val temporaryAreaFlow: RadarTracker =
        preferences.load("KEY_TEMPORARY_AREA", Area.EMPTY)

    /**
     * 登録したエリアの一覧
     */
    @JvmField
    val areaListFlow: RadarTracker =
        preferences.load("KEY_AREA_LIST", EmptyListHolder.INSTANCE)

    @JvmField
    val areaUiState: ConsentFlow

    init {
        val areaListSource = AreaListFlowTransform(areaListFlow, 0)
        // The gate starts open, because its AtomicBoolean is true, and is given 200L. It sits
        // between the raw area list source and the shared flow.
        val gate = CoroutineMessage(AtomicBoolean(true), 200L)
        val gatedFlow = GatedFlow(gate, areaListSource, null)
        // Shared in scope, so every collector of areaUiState reads one upstream subscription
        // instead of each restarting the gated chain.
        areaUiState = SharingUtils.share(
            AreaListFlowTransform(gatedFlow, 3),
            scope,
            StartPolicies.standard,
            1
        )
    }

    fun getTerms(): List<Area> {
        // The unchecked cast assumes the stored value is a list of Area. Before anything is saved,
        // it is the EmptyListHolder.INSTANCE default.
        return areaListFlow.state.value as List<Area>
    }

    /**
     * Returns false when no temporary area is set or when the repository action reports false.
     * Only on success is KEY_TEMPORARY_AREA reset to Area.EMPTY, so a failed commit keeps the
     * temporary area stored.
     */
    suspend fun commitTemporaryArea(): Boolean {
        val value = temporaryAreaFlow.state.value as Area
        if (value.isEmpty()) {
            return false
        }
        // Runs the repository action on the repository's own work context and suspends until it
        // finishes.
        val result = CoroutineBuilders.withContext(
            areaRepository.workContext,
            DeferredActionLambda(areaRepository, value, null, 17)
        )
        if (result as Boolean) {
            preferences.save("KEY_TEMPORARY_AREA", Area.EMPTY)
            return true
        }
        return false
    }

    suspend fun startObserving() {
        // Suspends until currentArea emits once. Only a selectable area is passed on to area, so a
        // non-selectable one leaves the area flow unchanged.
        val current = FlowReads.awaitFirst(dispatchers.currentArea) as Area
        if (current.isSelectable()) {
            area.updateIfEqual(null, current)
        }

        val source = dataStore.store.observe()
        val adapter = DataFlowAdapter(source, 3)
        val action = AreaEventLambda(1, null, this)
        // This collection is launched rather than awaited, so startObserving returns as soon as
        // the seeding step is done.
        FlowLaunchUtils.startIn(FlowWithAction(adapter, action, 2), scope)
    }

    companion object {
        /**
         * Fallback area with three empty text fields and the latitude and longitude of
         * Area.TOKYO_STATION. It is the initial value of area.
         */
        @JvmField
        val DEFAULT_AREA: Area = Area.Companion.factory(
            "",
            "",
            "",
            Area.TOKYO_STATION.latitude,
            Area.TOKYO_STATION.longitude
        )
    }
}
