package unnamed

/** The page the browser reports views for: [primary] is the screen, [secondary] its sub-page. */
class PageAnalyticsTracker {
    var primary: Any? = null
    var secondary: String = ""
}
