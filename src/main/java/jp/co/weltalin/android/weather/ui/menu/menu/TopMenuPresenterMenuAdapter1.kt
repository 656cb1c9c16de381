package jp.co.weltalin.android.weather.ui.menu.menu

import kotlin.jvm.functions.Function2

/**
 * Item-identity check for two menu items: they count as the same item when their ids match,
 * whatever their other fields hold.
 */
private object TopMenuPresenterMenuAdapter1 : Function2<TopMenuPresenter.MenuItem, TopMenuPresenter.MenuItem, Boolean> {
    override fun invoke(old: TopMenuPresenter.MenuItem, new: TopMenuPresenter.MenuItem): Boolean {
        return old.id == new.id
    }
}
