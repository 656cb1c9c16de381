package model

/** The server's answer to a post: [reason] says why a post was refused, [message] is its own text, if any. */
data class PostResult(val isSuccess: Boolean, val reason: ReportResult? = null, val message: String = "") {
    enum class ReportResult { AbuseUser }
}
