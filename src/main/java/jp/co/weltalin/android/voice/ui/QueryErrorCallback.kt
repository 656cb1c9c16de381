package jp.co.weltalin.android.voice.ui

/**
 * On failure, falls back to the text of the result set.
 */
internal class QueryErrorCallback(private val owner: RecognizeEventOwner, private val resultSet: RecognizeResultSet) :
    Function1<Exception, Unit> {
    /**
     * The exception is dropped, and the plain result-set text is shown in place of the segmented
     * text.
     */
    override fun invoke(e: Exception) {
        val text = resultSet.text
        val activity = owner.screen.activity
        activity.runOnUiThread(OldWidgetUpdater(owner.screen, 0, resultSet, text))
    }
}
