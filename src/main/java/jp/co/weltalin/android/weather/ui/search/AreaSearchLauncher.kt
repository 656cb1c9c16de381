package jp.co.weltalin.android.weather.ui.search

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import unnamed.Area

/**
 * Opens [AreaSearchActivity] from a screen; the area chosen there comes back to that screen's
 * callback. With [forRegister] the search registers the area itself before it hands it back.
 */
class AreaSearchLauncher(
    private val fragment: Fragment,
    private val forRegister: Boolean,
    onResult: (Area) -> Unit,
) {
    // Registered when the fragment is made, as the activity-result API requires.
    private val launcher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val area = result.data?.let { IntentCompat.getParcelableExtra(it, "EXTRA_AREA_SEARCH_RESULT", Area::class.java) }
            // A search left without choosing gives nothing back.
            if (result.resultCode == Activity.RESULT_OK && area != null) {
                onResult(area)
            }
        }

    fun launch() {
        launcher.launch(Intent(fragment.requireContext(), AreaSearchActivity::class.java).putExtra("EXTRA_FOR_REGISTER", forRegister))
    }
}
