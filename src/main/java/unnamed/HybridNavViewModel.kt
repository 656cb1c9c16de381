package unnamed

import account.AccountRepository
import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The browser's page log: the view of the web view page (with the sign-in state) and the taps on
 * its bar's links (share, close), each a link of the "h_nav" group.
 */
public class HybridNavViewModel @Inject constructor(public val repository: AccountRepository) : ViewModel() {

    public fun sendView() {
        Log.i(TAG, "view controller/webview login=${repository.isLogin()} links=[$shareEventKey, $classEventKey]")
    }

    public fun sendClick(key: String) {
        Log.i(TAG, "click controller/webview $key")
    }

    /**
     * Both keys are of the "h_nav" group, differing only in the last string.
     */
    public companion object {
        private const val TAG = "HybridNav"

        @JvmField
        public val shareEventKey = "h_nav:shr"

        @JvmField
        public val classEventKey = "h_nav:cls"
    }
}
