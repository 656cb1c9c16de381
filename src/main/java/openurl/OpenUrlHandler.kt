package openurl

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens a link of a permission dialog (the help page) in the browser. */
class OpenUrlHandler(private val fragment: Fragment) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
