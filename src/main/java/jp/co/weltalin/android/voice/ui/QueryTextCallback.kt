package jp.co.weltalin.android.voice.ui

/**
 * Shows the segmented query text on the UI thread.
 */
internal class QueryTextCallback(private val owner: RecognizeEventOwner, private val resultSet: RecognizeResultSet) :
        Function1<String, Unit> {
    /**
     * Widgets may only change on the UI thread, so the update is posted there.
     */
    override fun invoke(querySegmentedText: String) {
        val activity = owner.screen.activity
        activity.runOnUiThread(OldWidgetUpdater(owner.screen, 0, resultSet, querySegmentedText))
    }
}
