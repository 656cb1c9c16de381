package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels

import unnamed.Area
import bundle.bundleOf
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.util.Yid

/**
 * Asks whether to go to the area passed in its arguments, logs a view when the dialog is built,
 * and on confirmation hands the area to the activity's ZoomRadarViewModel.
 */
class GoDetailDialog : DialogFragment() {

    /**
     * Scoped to the host activity, so the view is logged through the activity's logger and its
     * params.
     */
    private val logger: ZoomRadarActivityLogger by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // Resolved in the activity's scope, so moveToPlace reaches the same view model the radar
        // screen uses.
        val viewModel = activity.viewModels<ZoomRadarViewModel>().value

        val args = requireArguments()
        // A missing or unreadable area falls back to the default one
        val area = runCatching {
            // The typed getParcelable overload needs API 33; older versions read an untyped
            // Parcelable that is cast to Area afterwards.
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(KEY_AREA, Area::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(KEY_AREA)
            }
        }.getOrNull() as Area? ?: Area.DEFAULT

        val activityLogger = logger
        // The current Yid is set before sendView so the values sent carry it.
        activityLogger.ultParams.setYid(Yid.currentYid())
        activityLogger.client.sendView(
            activityLogger.ultParams.values,
            ZoomRadarActivityLogger.GO_DETAIL_DIALOG_SECTION,
            ZoomRadarActivityLogger.GO_DETAIL_DIALOG_LINKS,
        )

        // The title embeds area.name, and the confirm handler moves to that area before
        // dismissing.
        return AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.dialog_title_radar_to_detail, area.name))
            .c(R.string.cancel) { _, _ -> dismiss() }
            .d(R.string.check) { _, _ ->
                viewModel.moveToPlace(area)
                dismiss()
            }
            .a()
    }

    object Launcher {

        fun show(activity: FragmentActivity, area: Area) {
            val fm = activity.supportFragmentManager
            // Nothing is shown once the state has been saved
            if (fm.L()) {
                return
            }
            // The class's simple name is the tag, so a dialog already added under it prevents a
            // second one.
            if (fm.findFragmentByTag(GoDetailDialog::class.java.simpleName) == null) {
                val params = bundleOf(
                    KEY_AREA to area,
                )
                GoDetailDialog().run {
                    // The area goes through arguments so that onCreateDialog can read it back with
                    // requireArguments.
                    arguments = params
                    show(fm, GoDetailDialog::class.java.simpleName)
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by Launcher.show and onCreateDialog.
         */
        private const val KEY_AREA = "KEY_AREA"
    }
}
