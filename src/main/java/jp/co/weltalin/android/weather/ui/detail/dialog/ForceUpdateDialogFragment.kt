package jp.co.weltalin.android.weather.ui.detail.dialog

import android.app.Dialog
import android.os.Bundle
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.weather.domain.entity.VersionCheck
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import screen.SCREEN_STORE
import screen.openScreen

/**
 * The version check's dialog (argument "KEY_VERSION_CHECK"): its title, message and buttons; a
 * button opens the store ("store") or its https page, or only closes the dialog.
 */
class ForceUpdateDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val versionCheck = requireArguments().getSerializable("KEY_VERSION_CHECK") as VersionCheck
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(versionCheck.title)
            .setMessage(versionCheck.message)
        versionCheck.buttons.getOrNull(0)?.let { button -> builder.setPositiveButton(button.title) { _, _ -> open(button.action) } }
        versionCheck.buttons.getOrNull(1)?.let { button -> builder.setNegativeButton(button.title) { _, _ -> open(button.action) } }
        return builder.create()
    }

    private fun open(action: String) {
        val context = requireContext()
        when {
            action == "store" -> openScreen(context, SCREEN_STORE, null)
            URLUtil.isHttpsUrl(action) -> BrowserActivity.open(context, action)
        }
    }
}
