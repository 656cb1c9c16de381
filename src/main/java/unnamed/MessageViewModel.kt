package unnamed

import android.app.Application

/**
 * Holds message-screen UI state in a state flow and decides whether a pending dialog step should
 * run. onCleared cancels the data source. checkPendingDialog stops early when the option is
 * disabled or the permission is already held; otherwise it resolves an account and launches
 * CoroutineStep in the view model's scope.
 */
class MessageViewModel(application: Application, factory: RemoteSourceFactory, sessionManager: LoginSessionManager) : AndroidViewModelBase(application) {
    val dataSource = WidgetController(application, sessionManager)
    val remoteSource = factory.create(this)
    val state: MutableStateFlowImpl = MutableStateFlowKt.create(UiStateThree())
    var pending = UiStateThree()
    var retryCount = 0
    var messageSource: SessionParams? = null
    var loaded: Boolean = false

    override fun onCleared() {
        dataSource.cancel()
    }

    suspend fun checkPendingDialog() {
        if (!(this.state.value as UiStateThree).option.isEnabled()) return
        if (PermissionChecker.hasPermission(this.application)) return
        // An empty string is passed as the account key; a null result skips the launch.
        val area = this.remoteSource.resolveAccount("") as Area?
        if (area != null) {
            BuildersKt.launchDefault(ViewModelKt.scopeOf(this), null, null, CoroutineStep(this, area, null, 3.toByte()), 3)
        }
        // loaded becomes true whether or not an area was found, but stays unchanged after either
        // early return.
        this.loaded = true
    }
}
