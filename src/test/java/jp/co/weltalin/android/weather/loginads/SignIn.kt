package jp.co.weltalin.android.weather.loginads

import android.app.Activity
import android.content.Intent
import android.widget.Button
import jp.co.weltalin.yconnect.standin.LoginStandInActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The login screen that the sign-in stand-in opened from [from], built as the system would (null if none was opened). */
fun loginScreen(from: Activity): LoginStandInActivity? {
    var intent: Intent?
    do intent = shadowOf(from).nextStartedActivity while (intent != null && intent.component?.className != LoginStandInActivity::class.java.name)
    return intent?.let { Robolectric.buildActivity(LoginStandInActivity::class.java, it).setup().get() }
}

/** Logs in on that screen as the user would: its login button. */
fun completeLogin(from: Activity) {
    loginScreen(from)!!.requireViewById<Button>(android.R.id.button1).performClick()
}
