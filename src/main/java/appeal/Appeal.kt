package appeal

/**
 * An appeal the main screen may show in a dialog at start: for users who updated
 * ([isForInstalled]) and/or new users ([isForNotInstalled]), perhaps only while the notification
 * [channel] is off.
 */
data class Appeal(
    val id: Int,
    val imageUrl: String,
    val content: AppealContent,
    val isForInstalled: Boolean,
    val isForNotInstalled: Boolean,
    val channel: String?,
)
