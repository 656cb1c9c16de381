package analytics

/** A link of a page's log: the module it is in ([sec]), its name ([slk]) and its position ([pos]). */
data class LinkEvent(val sec: String, val slk: String, val pos: String = "0") {
    /** The same link at [position] (1 for the first of a list). */
    fun withPosition(position: Int) = copy(pos = position.toString())

    companion object {
        fun create(sec: String, slk: String) = LinkEvent(sec, slk)
    }
}
