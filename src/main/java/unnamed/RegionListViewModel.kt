/*
 * Holds the session repository, a tracker created for this view model, and fixed menu and route
 * keys for the region list.
 */
package unnamed

import android.app.Application

class RegionListViewModel(app: Application, repository: LoginSessionManager) :
    AndroidViewModelBase(app) {

    val repository = repository
    val tracker = createTracker(app, this)
    val regionKey = MenuKey("list", "region")

    companion object {
        val regionListRoute = PostType("regionlist", "region")
    }
}
