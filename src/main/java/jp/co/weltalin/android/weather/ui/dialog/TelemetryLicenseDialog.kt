/*
 * Shows a telemetry notice dialog with close, policy and settings buttons, and logs its view and
 * each click. The logger comes from an activity-scoped view model chosen by the host activity's
 * type. Each button sets a flag before dismissing, so onDismiss can tell a button press from any
 * other dismissal, which it reports to the zoom radar view model as a cancel. The settings button
 * hands navigation back to the caller through a fragment result keyed by the request string given
 * to show. show adds nothing when state is already saved or a dialog with the same tag already
 * exists.
 */
package jp.co.weltalin.android.weather.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult

import cf.FragmentTelemetryLicenseBinding

import container.AppContainer

import jp.co.weltalin.android.weather.log.logger.KizashiTimelineLogger
import jp.co.weltalin.android.weather.log.logger.MapApiService
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarActivity
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.util.extension.autoClearedValue

class TelemetryLicenseDialog : DialogFragment() {
    private var binding by autoClearedValue<FragmentTelemetryLicenseBinding>()
    private val zoomRadarViewModel by activityViewModels<ZoomRadarViewModel>()

    /**
     * True only when a button handler dismissed the dialog. It stays false for any other
     * dismissal, such as the back key.
     */
    private var dismissedByUser = false

    init {
        // Fails fast when the application container has not been initialized yet
        AppContainer.instance
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // Build custom layout view
        val view = activity.layoutInflater.inflate(R.layout.fragment_telemetry_license, null, false)

        this.binding = FragmentTelemetryLicenseBinding.bind(view)

        // ログ送信の準備
        val loggerService = when (activity) {
                is KizashiActivity -> {
                    // The when chooses only which view model class supplies
                    // telemetryLicenseDialogLogger. Any host other than KizashiActivity uses
                    // ZoomRadarActivityLogger.
                    val logger: KizashiTimelineLogger by activityViewModels()
                    logger.telemetryLicenseDialogLogger
                }
                is ZoomRadarActivity -> {
                    val logger: ZoomRadarActivityLogger by activityViewModels()
                    logger.telemetryLicenseDialogLogger
                }
                else -> {
                    val logger: ZoomRadarActivityLogger by activityViewModels()
                    logger.telemetryLicenseDialogLogger
                }
            }

        // Logs an impression each time the dialog is created, listing all three link identifiers
        // shown.
        loggerService.ult().logView(
                loggerService.params(),
                MapApiService.closeLink,
                MapApiService.policyLink,
                MapApiService.settingLink,
        )

        // Mapboxのポリシーを押した時の処理 - 説明ページを表示
        binding.policyMapbox.setOnClickListener {
            loggerService.ult().logClick(
                loggerService.params(),
                MapApiService.policyLink,
            )

            // Must be set before dismiss() so that onDismiss, which reads it, does not treat this
            // as a cancel.
            dismissedByUser = true

            dismiss()

            TelemetryExternalPrivacyPolicyActivity.launcher.launch(requireContext())
        }

        // 閉じるボタンを押した時の処理 - ダイアログを閉じる
        binding.closeButton.setOnClickListener {
            loggerService.ult().logClick(
                loggerService.params(),
                MapApiService.closeLink,
            )

            dismissedByUser = true

            dismiss()
        }

        // 設定を押した時の処理 - リクエスト元へ通知して遷移を任せる
        val request = this.requireArguments().getString(KEY_REQUEST) ?: ""

        binding.settingButton.setOnClickListener {
            loggerService.ult().logClick(
                loggerService.params(),
                MapApiService.settingLink,
            )

            dismissedByUser = true

            dismiss()

            // The result carries no data. Listeners registered under the same request key take
            // over navigation to settings.
            setFragmentResult(request, Bundle())
        }

        // 設定ボタンの2行目のフォントサイズ指定
        val settingButtonText = SpannableString.valueOf(getString(R.string.telemetry_button_setting))
        // Shrinks everything from the newline to the end. For "A\nB" the span covers indices 1 to
        // 3. The string must contain a newline, because indexOf returns -1 otherwise.
        settingButtonText.setSpan(RelativeSizeSpan(0.7f), settingButtonText.indexOf('\n'), settingButtonText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.settingButton.text = settingButtonText

        // iボタンアイコン挿入
        val messageHeight = binding.messageEnd.lineHeight
        val iImage = ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_info)
            ?.run {
                // Mutating first keeps the bounds and alpha changes from reaching other users of
                // the drawable's shared state.
                mutate()

                // A square one text line high, so the icon matches the message font.
                setBounds(0, 0, messageHeight, messageHeight)

                // Half of the 255 maximum, so the icon is drawn semi-transparent.
                alpha = 127

                this
            }
        iImage?.let { image ->
            val text = binding.messageEnd.text
            // The first piece before the placeholder gives its index. For "Tap # for info" with
            // placeholder "#", the piece is "Tap " and iIndex is 4. The placeholder must be one
            // character and present, since the span covers exactly iIndex to iIndex + 1.
            val iIndex = text.split(getString(R.string.telemetry_message_replace_i_button)).first().length

            val imageText = SpannableString(binding.messageEnd.text)
            imageText.setSpan(ImageSpan(image, ImageSpan.ALIGN_BOTTOM), iIndex, iIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.messageEnd.text = imageText
        }

        // Create the dialog
        val builder = AlertDialog.Builder(activity)
        builder.setView(this.binding.root)

        return builder.create().apply {
            // Disallow canceling when the dialog is tapped outside
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Called on every dismissal, whether from a button or not.
        zoomRadarViewModel.onTelemetryDialogDismissed()

        if (!dismissedByUser) {
            // trySend does not suspend, so the signal is dropped if the channel cannot accept it.
            zoomRadarViewModel.telemetryDialogCancelChannel.trySend(Unit)
        }
    }

    override fun onStart() {
        super.onStart()

        requireDialog().window?.let { window ->
            val layoutParams = window.attributes
            // Runs in onStart, after the window exists. The attributes are assigned back so the
            // window applies the new width.
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.dialog_image_width_with_margin)

            window.attributes = layoutParams
        }
    }

    companion object {
        private const val KEY_REQUEST = "KEY_REQUEST"

        fun show(fragmentManager: FragmentManager, request: String) {
            // Committing a dialog after state is saved would throw, so the request is ignored
            // instead.
            if (fragmentManager.isStateSaved) {
                return
            }

            // Using the class name as the tag stops a second copy from stacking, for example on a
            // quick double tap.
            if (fragmentManager.findFragmentByTag(TelemetryLicenseDialog::class.java.simpleName) != null) {
                return
            }

            TelemetryLicenseDialog().apply {
                arguments = bundleOf(
                    KEY_REQUEST to request
                )
            }.show(fragmentManager, TelemetryLicenseDialog::class.java.simpleName)
        }
    }
}
