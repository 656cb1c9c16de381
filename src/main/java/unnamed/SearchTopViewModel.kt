/*
 * Gives the search top screen an event logger, created once in init from the application and this
 * view model, together with link event constants and the page parameters for the search page.
 */
package unnamed

import account.AccountRepository
import analytics.EventLogger
import analytics.EventLoggerFactory
import analytics.LinkEvent
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import tracking.PageParams

class SearchTopViewModel(app: Application, val analytics: AccountRepository) : AndroidViewModel(app) {
    val logger: EventLogger

    init {
        // The factory receives this view model as well as the application, so each instance gets
        // its own logger.
        logger = EventLoggerFactory.create(app, this)
    }

    companion object {
        /**
         * Each record is a link of the page: its module and its name, e.g. "h_nav" and "search".
         */
        @JvmField
        val H_NAV_SEARCH = LinkEvent.create("h_nav", "search")

        @JvmField
        val H_NAV_VOICE = LinkEvent.create("h_nav", "voice")

        @JvmField
        val H_NAV_KEYWORDS = LinkEvent.create("h_nav", "keywords")

        @JvmField
        val AREALIST_BTN = LinkEvent.create("arealist", "btn")

        @JvmField
        val HERE_BTN = LinkEvent.create("here", "btn")

        @JvmField
        val SRCHHIST_HISTORY = LinkEvent.create("srchhist", "history")

        @JvmField
        val SRCHHIST_DELHIST = LinkEvent.create("srchhist", "delhist")

        @JvmField
        val RESULT_KEYWORDS = LinkEvent.create("result", "keywords")

        @JvmField
        val RESULT_SUGGEST = LinkEvent.create("result", "suggest")
    }

    /**
     * Page parameters for the search page, with an empty array of extra values.
     */
    val searchEvents = PageParams("search", "search", arrayOf())
}
