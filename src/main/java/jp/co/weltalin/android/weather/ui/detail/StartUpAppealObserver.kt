package jp.co.weltalin.android.weather.ui.detail

import androidx.lifecycle.Observer
import jp.co.weltalin.android.weather.ui.detail.dialog.AppealDialog

/**
 * Waits for the first page's top disaster module (true: it has no item). Once known, and only
 * then, a page without disasters gets the start-up appeals: the privacy-policy agreement and the
 * appeal dialog. A page with disasters shows them instead of any appeal.
 */
internal class StartUpAppealObserver(
    private val presenter: StartUpAppealPresenter,
    private val isLoggedIn: Boolean,
) : Observer<Boolean> {
    private var handled = false

    override fun onChanged(value: Boolean) {
        if (handled) return
        handled = true
        if (!value) return
        ShowAppealIfNoDisasterModuleAction(presenter, isLoggedIn).invoke()
        (presenter.activity as? DetailActivity)?.let { AppealDialog.showIfNeed(it, presenter.dialogController) }
    }
}
