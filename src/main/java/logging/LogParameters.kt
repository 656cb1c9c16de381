package logging

/** A page's log parameters: its content and page type, as the logging SDK reads them. */
class LogParameters(contentType: String, pageType: String) {
    val params = linkedMapOf("conttype" to contentType, "pagetype" to pageType)
}
