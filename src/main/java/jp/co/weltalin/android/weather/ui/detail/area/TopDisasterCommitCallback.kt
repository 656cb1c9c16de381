package jp.co.weltalin.android.weather.ui.detail.area

/**
 * Runs once the top disaster list has taken new items: when the page was showing the old disaster
 * rows or the top ([firstVisible] within the old [lastPosition] rows), it goes back to the top, so
 * the disasters now in force are seen.
 */
internal class TopDisasterCommitCallback(
    private val firstVisible: Int,
    private val lastPosition: Int,
    private val fragment: OneAreaFragment,
) : Runnable {
    override fun run() {
        if (firstVisible <= lastPosition) fragment.scrollToModule(0)
    }
}
