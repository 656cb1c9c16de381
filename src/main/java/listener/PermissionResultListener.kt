package listener

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** The answer of a permission explanation dialog: go on with the request ([onAccepted]), or open the help page it links. */
class PermissionResultListener(private val onOpenUrl: (String) -> Unit, private val onAccepted: () -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val url = result.getString("KEY_URL")
        when {
            url != null -> onOpenUrl(url)
            result.getBoolean("KEY_RESULT") -> onAccepted()
        }
    }
}
