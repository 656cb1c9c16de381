package notificationclick

import android.Manifest
import android.view.View
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.weather.ui.tutorial.TutorialSetUpFragment
import jp.co.weltalin.android.weather.ui.tutorial.TutorialSetUpViewModel

/** The set-up page's notification button: asks for the notification permission. */
class NotificationExecuteListener(private val fragment: TutorialSetUpFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewModelProvider(fragment)[TutorialSetUpViewModel::class.java].onNotificationExecuted()
        fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
