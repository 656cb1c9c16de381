package locationclick

import android.view.View
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.weather.ui.tutorial.TutorialSetUpFragment
import jp.co.weltalin.android.weather.ui.tutorial.TutorialSetUpViewModel

/** The set-up page's location button: asks for the location permission, background included. */
class LocationExecuteListener(private val fragment: TutorialSetUpFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewModelProvider(fragment)[TutorialSetUpViewModel::class.java].onLocationExecuted()
        fragment.locationPermissionHelper.requestBackgroundPermission()
    }
}
