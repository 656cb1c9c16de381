/*
 * Failure callback for fetching menu links; it clears the view model's rows to an empty list.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

/**
 * Menu Links cannot fetched.
 */
class FetchMenuLinksFailure(private val viewModel: MenuFragmentViewModel): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.menuLinks.value = listOf()
    }
}
