package zerotap

import androidx.fragment.app.Fragment
import jp.co.weltalin.yconnect.YJLoginManager

/** Starts the sign-in SDK's login with the account the device holds (zero-tap login). */
class ZeroTapLoginLauncher(private val fragment: Fragment) {
    fun launch() {
        val activity = fragment.activity ?: return
        YJLoginManager.getInstance().a(activity, REQUEST_CODE)
    }

    private companion object {
        const val REQUEST_CODE = 1000
    }
}

fun Fragment.registerZeroTapLoginLauncher() = ZeroTapLoginLauncher(this)
