package launchers

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

/**
 * The launcher for a permission that this Android version does not have: it is granted already, so
 * a launch answers the callback with true at once.
 */
class FallbackPermissionLauncher(private val callback: ActivityResultCallback<Boolean>) : ActivityResultLauncher<String>() {
    override val contract: ActivityResultContract<String, *> = ActivityResultContracts.RequestPermission()

    override fun launch(input: String, options: ActivityOptionsCompat?) = callback.onActivityResult(true)

    override fun unregister() = Unit
}
