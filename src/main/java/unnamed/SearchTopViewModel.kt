package unnamed

import android.app.Application

class SearchTopViewModel(app: Application, val analytics: LoginSessionManager) : ApplicationComponent(app) {
    val logger: EventLogger

    init {
        // Runs after the primary-constructor properties are set, so analytics is already available
        // when `this` is passed.
        logger = app.createNamedLogger(this)
    }

    companion object {
        /**
         * Every record uses the same 0 and 12 arguments. Only the two strings differ, e.g. "h_nav"
         * and "search".
         */
        @JvmField
        val H_NAV_SEARCH = GeoHash.createRecord(0, 12, "h_nav", "search")

        @JvmField
        val H_NAV_VOICE = GeoHash.createRecord(0, 12, "h_nav", "voice")

        @JvmField
        val H_NAV_KEYWORDS = GeoHash.createRecord(0, 12, "h_nav", "keywords")

        @JvmField
        val AREALIST_BTN = GeoHash.createRecord(0, 12, "arealist", "btn")

        @JvmField
        val HERE_BTN = GeoHash.createRecord(0, 12, "here", "btn")

        @JvmField
        val SRCHHIST_HISTORY = GeoHash.createRecord(0, 12, "srchhist", "history")

        @JvmField
        val SRCHHIST_DELHIST = GeoHash.createRecord(0, 12, "srchhist", "delhist")

        @JvmField
        val RESULT_KEYWORDS = GeoHash.createRecord(0, 12, "result", "keywords")

        @JvmField
        val RESULT_SUGGEST = GeoHash.createRecord(0, 12, "result", "suggest")
    }

    val searchEvents = MenuKey("search", "search")
}
