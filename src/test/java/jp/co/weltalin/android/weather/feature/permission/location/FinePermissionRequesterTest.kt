package jp.co.weltalin.android.weather.feature.permission.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FinePermissionRequesterTest {

    private fun answer(grant: Boolean): Pair<FragmentActivity, Int> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        var granted = 0
        val requester = FinePermissionRequesterForActivity(activity) { granted++ }
        requester.register()
        controller.start().resume()
        requester.request()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        if (grant) shadowOf(activity.application).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        val result = if (grant) PERMISSION_GRANTED else PERMISSION_DENIED
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result, result))
        ShadowLooper.idleMainLooper()
        return activity to granted
    }

    @Test
    fun grantedLocationCallsBack() {
        val (activity, granted) = answer(grant = true)
        assertEquals(1, granted)
        assertNull(activity.supportFragmentManager.findFragmentByTag(LocationPermissionOnSystemDialog.TAG))
    }

    @Test
    fun deniedForGoodLeadsToSystemSettings() {
        // The system shows no rationale any more: only its settings can grant location now
        val (activity, granted) = answer(grant = false)
        assertEquals(0, granted)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(LocationPermissionOnSystemDialog.TAG))
    }
}
