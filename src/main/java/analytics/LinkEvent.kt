package analytics

/** A link of a page's log: the module it is in ([sec]) and its name ([slk]). */
data class LinkEvent(val sec: String, val slk: String) {
    companion object {
        fun create(sec: String, slk: String) = LinkEvent(sec, slk)
    }
}
