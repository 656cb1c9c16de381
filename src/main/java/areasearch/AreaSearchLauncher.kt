package areasearch

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import unnamed.Area

/** Opens the area search to register an area; the area chosen goes to [onAreaSelected]. */
class AreaSearchLauncher(private val fragment: Fragment, onAreaSelected: (Area) -> Unit) {

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { IntentCompat.getParcelableExtra(it, "EXTRA_AREA_SEARCH_RESULT", Area::class.java) }?.let(onAreaSelected)
        }
    }

    /** [isLogin]: whether the user is logged in as the search opens. */
    @Suppress("UNUSED_PARAMETER")
    fun launch(isLogin: Boolean) {
        val intent = Intent().setClassName(fragment.requireContext(), "jp.co.weltalin.android.weather.ui.search.AreaSearchActivity")
            .putExtra("EXTRA_FOR_REGISTER", true)
        launcher.launch(intent)
    }
}

/** Registers the area search of [fragment]; call it before the fragment is created. */
fun registerAreaSearchLauncher(fragment: Fragment, onAreaSelected: (Area) -> Unit) = AreaSearchLauncher(fragment, onAreaSelected)
