/*
 * Shows a promotional dialog over DetailActivity once its view model reports that it is prepared.
 * It builds an AlertDialog from the image and content held in that view model, and it turns button
 * presses into navigation or settings actions. showIfNeed attaches a one-time observer to prepared
 * and then calls prepare(). The fragment reads the shared view model's image and content when it
 * creates the dialog. On dismissal it clears both values, so a dialog created again without fresh
 * data closes itself.
 */
package jp.co.weltalin.android.weather.ui.detail.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import appeal.AppealContent
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.DialogAppealBinding
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.detail.DetailDialogController
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import jp.co.weltalin.android.weather.ui.radar.RadarStarter
import kotlin.math.roundToInt
import screen.SCREEN_STORE
import screen.openScreen
import settings.NotificationSettingsOpener
import jp.co.weltalin.android.weather.util.extension.observeOnce
import unnamed.ActivityTransitions

/**
 * アピールダイアログ
 */
internal class AppealDialog : DialogFragment() {

    companion object {

        /**
         * 表示の準備ができたらアピールダイアログを表示する
         *
         * @param client ダイアログの呼び出し元
         * @param dialogController 詳細画面のダイアログ表示の制御
         */
        fun showIfNeed(client: DetailActivity, dialogController: DetailDialogController) {
            val viewModel: AppealDialogViewModel = client.viewModels<AppealDialogViewModel>().value
            // The observer is attached before prepare() runs, so it can receive a prepared value
            // that prepare() produces. Any value other than true is ignored.
            viewModel.prepared.observeOnce(client) { prepared ->
                if (prepared != true) {
                    return@observeOnce
                }
                // 呼び出し元が表示中でない
                if (!client.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    return@observeOnce
                }
                // すでに表示されている
                if (client.supportFragmentManager.findFragmentByTag("appeal") != null) {
                    return@observeOnce
                }
                AppealDialog().show(client.supportFragmentManager, "appeal")
                // The controller is notified only when a dialog was actually shown, not when a
                // guard returned early.
                dialogController.onDialogShown()
            }
            viewModel.prepare()
        }
    }

    /**
     * This is scoped to the activity, so it is the same instance that showIfNeed obtained through
     * client.viewModels and prepared.
     */
    private val viewModel: AppealDialogViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val binding = DialogAppealBinding.inflate(activity.layoutInflater)
        val image = binding.image
        val message = binding.message
        val messageSub = binding.messageSub

        val builder = AlertDialog.Builder(activity)
        builder.setView(binding.root)

        viewModel.image?.let { drawable ->
            image.setImageDrawable(drawable)

            val layoutParams = image.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.dialog_image_width)
            // The height keeps the drawable's aspect ratio at the fixed width. For example, a
            // width of 600 px with a 400×200 drawable gives 600 * 200 / 400 = 300 px.
            layoutParams.height = (layoutParams.width.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth).roundToInt()
            image.layoutParams = layoutParams
        }

        viewModel.content?.let { content ->
            message.text = content.message

            val sub = content.subMessage
            // A null or empty sub-message hides the view entirely, so it leaves no blank gap.
            if (sub.isNullOrEmpty()) {
                messageSub.visibility = View.GONE
            } else {
                messageSub.text = sub
                messageSub.visibility = View.VISIBLE
            }

            // Each button is added only when the content defines it, so the dialog can have zero,
            // one or two buttons.
            content.positiveButton?.let { button ->
                builder.setPositiveButton(button.label) { _, _ ->
                    handleAction(button.action)
                }
            }
            content.negativeButton?.let { button ->
                builder.setNegativeButton(button.label) { _, _ ->
                    handleAction(button.action)
                }
            }
        }

        // 表示する画像か内容がなければ閉じる
        if (viewModel.image == null || viewModel.content == null) {
            // dismiss() is requested when either value is missing, but a Dialog must still be
            // returned.
            dismiss()
        }
        return builder.create()
    }

    @Suppress("MoveVariableDeclarationIntoWhen", "MagicNumber")
    fun handleAction(action: AppealContent.AppealAction) {
        val context = requireContext()
        when (action) {
            AppealContent.AppealAction.NoAction -> {
                /* no-op */
            }
            AppealContent.AppealAction.CloseAction -> {
                // CloseAction does not just close the dialog; it also opens the screen identified
                // by SCREEN_STORE.
                openScreen(context, SCREEN_STORE, null)
            }
            is AppealContent.AppealAction.OpenLinkAction -> {
                val url = action.url
                BrowserActivity.open(context, url)
            }
            is AppealContent.AppealAction.OpenUriAction -> {
                val uri = action.uri

                val scheme = uri.host ?: return
                when (scheme) {
                    "kizashi" -> {
                        DetailActivity.startByScheme(context, uri, null)
                    }
                    "zoomradar" -> {
                        RadarStarter.startByScheme(context, requireActivity(), uri)
                    }
                    "setting" -> {
                        val intent = Intent(context, MenuRootActivity::class.java)
                        intent.data = uri
                        context.startActivity(intent)
                        // The enter animation is applied after startActivity, from the context
                        // that started it.
                        ActivityTransitions.applyEnterAnimation(context)
                    }
                    "system" -> {
                        // Only the /notification path is handled under "system"; any other path
                        // does nothing.
                        if (uri.path != "/notification") return
                        val notificationManager = NotificationManagerCompat.from(context)
                        // When notifications are disabled for the whole app, the app-level
                        // settings open, whatever channel is requested.
                        if (!notificationManager.areNotificationsEnabled()) {
                            NotificationSettingsOpener.openAppSettings(context)
                            return
                        }
                        val channelId = uri.getQueryParameter("channel")
                        // A missing or unknown channel query parameter resolves to null and falls
                        // back to the app settings below.
                        val channel = NotificationChannelInfo.find(channelId)?.id
                        if (channel != null) {
                            NotificationSettingsOpener.openChannelSettings(context, channel)
                        } else {
                            NotificationSettingsOpener.openAppSettings(context)
                        }
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing both values means a later onCreateDialog without a new prepare() finds them
        // null and dismisses at once.
        viewModel.content = null
        viewModel.image = null
    }

    override fun onStart() {
        super.onStart()

        // ダイアログの幅を指定する
        requireDialog().window?.let { window ->
            val attributes = window.attributes
            // This is set after super.onStart(), once the dialog is shown, so it applies to the
            // visible window.
            attributes.width = resources.getDimensionPixelSize(CommonR.dimen.wr_dialog_image_width_with_margin)
            window.attributes = attributes
        }
    }
}
