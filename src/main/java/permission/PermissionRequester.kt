package permission

import android.Manifest
import androidx.fragment.app.Fragment
import permissionlauncher.FragmentPermissionLauncherFactory

/** Registers the request of the precise location permission on [fragment]; call it before the fragment is created. */
fun registerPermissionRequester(fragment: Fragment): SinglePermissionLauncher =
    FragmentPermissionLauncherFactory.create(fragment, Manifest.permission.ACCESS_FINE_LOCATION) { _, _ -> }
