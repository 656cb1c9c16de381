package jp.co.weltalin.android.weather.ui.oldwidget

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.weather.ui.tutorial.TutorialSetUpViewModel

/** The answer to the notification permission request: the set-up page reads its state again. */
class PermissionCallback(private val fragment: Fragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        ViewModelProvider(fragment)[TutorialSetUpViewModel::class.java].refreshState()
    }
}
