package logging

/** A page's log parameters: its page and section. */
class LogParameters(page: String, section: String) {
    val params = linkedMapOf("page" to page, "section" to section)
}
