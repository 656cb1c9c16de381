package jp.co.weltalin.android.weather.ui.kizashi.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment

/** Hands the map's image [uri] with [text] to the app the user picks, then closes [dialog]. */
class ShareClickListener(
    private val activity: Activity,
    private val text: String,
    private val uri: Uri,
    private val dialog: DialogFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_TEXT, text)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
        dialog.dismiss()
    }
}
