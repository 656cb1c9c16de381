package jp.co.weltalin.android.weather.ui.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController

/** Goes back from a choice page to the widget's configuration page, if [fragment] is still shown. */
class CommonNavigateRunnable(private val navController: NavController, private val fragment: Fragment) : Runnable {
    override fun run() {
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) navController.popBackStack()
    }
}
