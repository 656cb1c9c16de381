package jp.co.weltalin.android.weather.ui.detail

/** A delayed start-up step of [presenter]; [which] 1: the zero-tap login. */
internal class StartUpAppealRunnable(private val presenter: StartUpAppealPresenter, private val which: Int) : Runnable {
    override fun run() {
        when (which) {
            1 -> if (presenter.activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                presenter.accountSession.login(presenter.activity)
            }
        }
    }
}
