package unnamed

import android.widget.Toast
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Startup block for [BrowserActivity] that does nothing when the tutorial gets started.
 *
 * Otherwise it either:
 * - mode 0: opens [areaCode] directly
 * - other modes: converts [areaCode] through the area code repository and opens the result,
 *   or shows a toast when the result is not a valid code
 */
class AreaCodeStartupCoroutine(
    val activity: BrowserActivity,
    val parentActivity: BrowserActivity,
    val areaCode: String,
    val mode: Byte
) : suspend (CoroutineScope) -> Unit {
    /**
     * The tutorial check comes first in both branches, so nothing is opened or looked up when the
     * tutorial takes over.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            // Mode 0: open the given code as it is
            0 -> {
                // true when the tutorial was started instead
                if (activity.startTutorialIfNeed.startIfNeeded(parentActivity)) {
                    return
                }
                activity.resolveAreaAndOpen(areaCode)
            }

            // Other modes: convert the given code first
            else -> {
                if (activity.startTutorialIfNeed.startIfNeeded(parentActivity)) {
                    return
                }
                val repository = activity.areaCodeRepository
                // The lookup runs on the repository's own dispatcher. The code then resumes on the
                // caller's context before it touches the activity or shows the toast.
                val resolved = withContext(repository.dispatcher, AreaCodeLookup(repository, areaCode, null, 4))
                if (CoreUtils.isValidPrefectureCode(resolved)) {
                    activity.resolveAreaAndOpen(resolved)
                } else {
                    // An invalid converted code never opens anything. The user only gets the
                    // not-found message.
                    Toast.makeText(activity, activity.resources.getText(R.string.update_not_found_region), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
