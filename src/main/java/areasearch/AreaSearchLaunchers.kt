package areasearch

import androidx.fragment.app.Fragment
import jp.co.weltalin.android.weather.ui.search.AreaSearchLauncher
import unnamed.Area

/** The area search as the tutorial starts it: the area chosen is registered, then handed back. */
fun registerAreaSearchLauncher(fragment: Fragment, onResult: (Area) -> Unit): AreaSearchLauncher =
    AreaSearchLauncher(fragment, true, onResult)
