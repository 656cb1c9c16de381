/*
 * Success callback that publishes fetched menu links to the view model as rows of four.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import model.MenuLink

/**
 * Menu Links fetched successfully.
 */
class FetchMenuLinksSuccess(private val viewModel: MenuFragmentViewModel): (List<MenuLink>) -> Unit {
    override fun invoke(links: List<MenuLink>) {
        // windowed keeps only full rows: 10 links give two rows of 4, and the last 2 are left out.
        viewModel.menuLinks.value = links.windowed(size = 4, step = 4)
    }
}
