package screen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The store page of the app: what an appeal's "store" button opens. */
const val SCREEN_STORE = 6

/** Opens the outside screen [screen] ([SCREEN_STORE]); [param] is not used by it. */
fun openScreen(context: Context, screen: Int, param: String?) {
    val intent = when (screen) {
        SCREEN_STORE -> Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        else -> return
    }
    try {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // no store on this device
    }
}
