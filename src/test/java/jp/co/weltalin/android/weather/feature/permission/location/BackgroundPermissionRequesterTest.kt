package jp.co.weltalin.android.weather.feature.permission.location

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

internal class BackgroundHostFragment : Fragment() {
    var granted = 0
    val requester = BackgroundPermissionRequester(this, onOpenUrl = {}, onGranted = { granted++ })

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?) = View(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = requester.registerResultListeners()
}

@RunWith(RobolectricTestRunner::class)
class BackgroundPermissionRequesterTest {
    @Test
    fun explanationThenSystemRequestGrantsBackgroundLocation() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val fragment = BackgroundHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.requester.requestBackgroundPermission()
        ShadowLooper.idleMainLooper()
        val explanation = fragment.childFragmentManager.findFragmentByTag("BackgroundPermissionDialog") as DialogFragment
        (explanation.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(ACCESS_BACKGROUND_LOCATION), asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(ACCESS_BACKGROUND_LOCATION)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        assertEquals(1, fragment.granted)
    }
}
