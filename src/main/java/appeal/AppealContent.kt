package appeal

import android.net.Uri

/** What the appeal dialog shows: its messages and at most two buttons. */
data class AppealContent(
    val message: String,
    val subMessage: String?,
    val positiveButton: Button?,
    val negativeButton: Button?,
) {
    data class Button(val label: String, val action: AppealAction)

    sealed class AppealAction {
        /** "cancel": the button only closes the dialog. */
        object NoAction : AppealAction()

        /** "store": closes and opens the store's page of the app. */
        object CloseAction : AppealAction()

        data class OpenLinkAction(val url: String) : AppealAction()

        data class OpenUriAction(val uri: Uri) : AppealAction()
    }
}
