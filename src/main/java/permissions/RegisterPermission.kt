package permissions

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** Registers the request of one runtime permission; call it before the fragment is created. */
fun Fragment.registerPermission(permission: String, callback: ActivityResultCallback<Boolean>): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission(), callback)
