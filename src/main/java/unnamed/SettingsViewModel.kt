/*
 * A view model whose flows all come from one deferred request value and one counter state. state
 * turns the request flow into a state flow with false as its initial value. items combines the
 * request flow with the counter, and effects is derived from the counter and this view model; both
 * are shared in the view model scope. launchIfIdle lets only one job run at a time.
 */
package unnamed

class SettingsViewModel(@JvmField val source: SettingsSource) : ViewModelBase(), MapViewModelContract {
    @JvmField val requests: Deferred2
    @JvmField val state: ChannelSourceFlow
    @JvmField val counter: MutableState
    @JvmField val items: ConsentFlow
    @JvmField val effects: ConsentFlow
    @JvmField var job: TaskHandle

    init {
        requests = ValueFactory.newDeferred()
        // requests is turned into a flow twice, once for state and once for items, so both observe
        // the same deferred value.
        val requestFlow = FlowUtils.asFlow(requests)
        val dispatchFlow = DispatchFlow(requestFlow, 4.toByte())
        val scope = ScopeProvider.scopeOf(this)
        val initial = false
        val sharingMode = SharingModes.DEFAULT
        state = MapViewModelContract2.toStateFlow(dispatchFlow, scope, sharingMode, initial)
        counter = StateFactory.create(0)
        val requestFlow1 = FlowUtils.asFlow(requests)
        val step = SuspendStep(3, null, 1.toByte())
        // items passes 1 as its last sharing argument, while effects below passes 0.
        items = MapViewModelContract2.toSharedFlow(FlowUtils.asFlow(CombinedFlow(requestFlow1, counter, step, 1.toByte())), ScopeProvider.scopeOf(this), sharingMode, 1)
        effects = MapViewModelContract2.toSharedFlow(FlowUtils.asFlow(PointFlow(counter, this, 11.toByte())), ScopeProvider.scopeOf(this), sharingMode, 0)
        // job starts with a value from DarkModeChecker.initialJob, so launchIfIdle can call
        // isRunning before anything has been launched.
        job = DarkModeChecker.initialJob()
    }

    override fun effectFlow(): CachePolicy2 {
        return effects
    }

    override fun stateFlow(): CachePolicy2 {
        return state
    }

    // Starts a new job only when the previous one is no longer running
    fun launchIfIdle() {
        if (job.isRunning()) {
            return
        }
        // The new handle replaces job, so the next call checks this launch.
        job = Launcher.launch(ScopeProvider.scopeOf(this), null, null, WidgetPermissionTracker(16.toByte(), null, this), 3)
    }
}
