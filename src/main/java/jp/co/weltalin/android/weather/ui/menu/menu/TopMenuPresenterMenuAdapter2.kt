package jp.co.weltalin.android.weather.ui.menu.menu

import kotlin.jvm.functions.Function2

/**
 * Content check for two menu items: it returns true only when the items are fully equal.
 */
private object TopMenuPresenterMenuAdapter2 : Function2<TopMenuPresenter.MenuItem, TopMenuPresenter.MenuItem, Boolean> {
    override fun invoke(old: TopMenuPresenter.MenuItem, new: TopMenuPresenter.MenuItem): Boolean {
        return old == new
    }
}
