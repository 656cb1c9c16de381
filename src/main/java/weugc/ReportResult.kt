package weugc

/** What the server said to a report of a post (violation, deletion): [message] is its own text, if any. */
data class ReportResult(val success: Boolean, val message: String = "") {
    companion object {
        /** The request failed before the server answered. */
        @JvmField
        val ERROR = ReportResult(false)
    }
}
