/*
 * Builds the menu entries for an InformationLinkPresenter and hands them to its adapter in one
 * call. Each entry pairs a string resource title, a boolean flag and a click handler built from
 * the presenter and its fragment. The order of the add calls is the order passed to
 * adapter.inflate. Eight entries are always added, and the delete-ID entry is added only when
 * showDeleteId is true, just before the software guideline entry.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastWindAction
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveWindAction
import jp.co.weltalin.android.weather.feature.widget.ui.menu.LinkClickListener
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.area.YahooTermsAction
import actions.LicenseAction
import actions.MobileSignalTermsAction

/**
 * Reads fragment and adapter from the presenter, so both must be ready before this is called.
 * Passing false yields eight items, and passing true yields nine.
 */
internal fun InformationLinkPresenter.registerMenuItems(showDeleteId: Boolean) {
    val menuElements = buildList {
        add(
            InformationLinkPresenter.Item(
                R.string.menu_title_about_this_app,
                true,
                LiveWindAction(1, this@InformationLinkPresenter, fragment),
            )
        )
        add(
            InformationLinkPresenter.Item(
                R.string.menu_title_ikendama,
                true,
                ModeSwitchAdapter(0, this@InformationLinkPresenter, fragment),
            )
        )
        add(
            InformationLinkPresenter.Item(
                R.string.menu_title_license,
                true,
                LicenseAction(3, this@InformationLinkPresenter, fragment),
            )
        )
        add(
            InformationLinkPresenter.Item(
                R.string.menu_title_yahoo_terms,
                true,
                YahooTermsAction(2, this@InformationLinkPresenter, fragment),
            )
        )
        add(
            InformationLinkPresenter.Item(
                R.string.menu_title_mobile_signal_terms,
                true,
                MobileSignalTermsAction(2, this@InformationLinkPresenter, fragment),
            )
        )
        add(
            InformationLinkPresenter.Item(
                R.string.menu_title_privacy_policy,
                true,
                RadarArguments(this@InformationLinkPresenter, fragment, 1),
            )
        )
        add(
            InformationLinkPresenter.Item(
                R.string.menu_title_privacy_center,
                true,
                LiveWidget(this@InformationLinkPresenter, fragment, 1),
            )
        )
        // Added conditionally inside buildList, so leaving it out shifts no other entry's relative
        // order.
        if (showDeleteId) {
            add(
                InformationLinkPresenter.Item(
                    R.string.menu_title_delete_id,
                    true,
                    LinkClickListener(2, this@InformationLinkPresenter, fragment),
                )
            )
        }
        // This is the only entry whose flag is false. Because it is added last, it stays at the
        // end whether or not the delete-ID entry is present.
        add(
            InformationLinkPresenter.Item(
                R.string.menu_title_software_guideline,
                false,
                ForecastWindAction(2, this@InformationLinkPresenter, fragment),
            )
        )
    }
    // The list is read-only once buildList returns, and it is handed over in a single call.
    adapter.inflate(menuElements)
}
