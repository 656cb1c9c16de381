package launcher

import androidx.fragment.app.Fragment
import jp.co.weltalin.android.weather.ui.search.AreaSearchLauncher
import unnamed.Area

/** The area search as the area editing starts it: the area chosen is handed back, not registered. */
object AreaSearchLaunchers {
    fun register(fragment: Fragment, onResult: (Area) -> Unit): AreaSearchLauncher = AreaSearchLauncher(fragment, false, onResult)
}
