/*
 * Shows a dialog built from an image and content held in an activity-scoped WidgetViewModel, and
 * turns an AlertAction into navigation or a settings screen. Hilt support is wired by hand: the
 * context is wrapped once on attach, the component manager is created lazily under a lock, and
 * both the layout inflater and the view-model factory go through Hilt. onCreateDialog reads the
 * shared image and content, sends a tracking view for the buttons and wires their listeners, while
 * onDismiss clears both fields so the next dialog needs fresh data. A nested dialog offers a
 * simpler prompt that opens the app's notification settings.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import android.content.ActivityNotFoundException
import android.provider.Settings

class AlertDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Hilt wrapper around the attached context, created once by initHiltContext and then returned
     * by getContext.
     */
    var hiltContext: ContextWrapper? = null
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * True when the get-context fix flag is disabled, in which case getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    var hasContext: Boolean = false
    val componentLock = Any()
    /**
     * Makes sure the component is requested only once when both onAttach overloads run for the
     * same attach.
     */
    var injected = false
    /**
     * Scoped to the host activity, so the image and content read here and cleared in onDismiss are
     * the same instance the activity and its other fragments see.
     */
    val alertViewModel: WidgetViewModel by activityViewModels()
    /**
     * Scoped to this fragment and created through the Hilt-aware factory below; it supplies the
     * page parameters and the tracker for the button view event.
     */
    val mapViewModel: TrackingViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initHiltContext()
        if (!this.injected) {
            this.injected = true
            this.generatedComponent() as AlertDialogFragmentInjector
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val hiltCheck = hiltContext
        // If a wrapper already exists, it must wrap this same activity, so a second attach to a
        // different activity fails the check instead of reusing a stale context.
        Preconditions.checkState(
            hiltCheck == null || FragmentComponentManager.findActivity(hiltCheck) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        this.initHiltContext()
        if (!this.injected) {
            this.injected = true
            this.generatedComponent() as AlertDialogFragmentInjector
        }
    }

    /**
     * Clones the inflater with the Hilt wrapper so that views inflated through this fragment's
     * inflater get the wrapped context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val result = super.onGetLayoutInflater(savedInstanceState)
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this))
    }

    override fun onStart() {
        super.onStart()
        val window = this.requireDialog().getWindow()
        if (window != null) {
            val attributes = window.getAttributes()
            // Only the width is forced to the dimension; the height keeps whatever the window
            // attributes already hold.
            attributes.width = this.resources.getDimensionPixelSize(R.dimen.alert_dialog_width)
            window.setAttributes(attributes)
        }
    }

    override fun generatedComponent(): Any {
        // The first null test skips the lock once a manager exists, and the second test inside the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attach, and with the fix flag enabled, this returns null like a plain fragment;
        // otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() != null || hasContext) {
            this.initHiltContext()
            return hiltContext
        } else {
            return null
        }
    }

    /**
     * Wraps the default factory in Hilt's, so view models obtained with viewModels(), such as
     * mapViewModel, can receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.requireActivity()
        // Inflated without a parent because the AlertDialog builder takes the view afterwards; the
        // root must be a ScrollView for the cast below.
        val view = activity.layoutInflater.inflate(R.layout.alert_dialog, null, false)
        // Each required child is looked up in turn, and a missing one throws a
        // NullPointerException naming its resource, so a layout that drops an id fails here rather
        // than later.
        val newImage = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
        if (newImage == null) {
            val category = StringBuilder("Missing required view with ID: ")
            category.append(view.getResources().getResourceName(R.id.image))
            val s = category.toString()
            throw NullPointerException(s)
        } else {
            val newTitle = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (newTitle == null) {
                val category = StringBuilder("Missing required view with ID: ")
                category.append(view.getResources().getResourceName(R.id.title))
                val s = category.toString()
                throw NullPointerException(s)
            } else {
                val newMessage = ViewBindings.findChildViewById<TextView>(view, R.id.message)
                if (newMessage == null) {
                    val category = StringBuilder("Missing required view with ID: ")
                    category.append(view.getResources().getResourceName(R.id.message))
                    val s = category.toString()
                    throw NullPointerException(s)
                } else {
                    val newView = view as ScrollView
                    val builder = AlertDialog.Builder(activity)
                    builder.setView(newView)
                    val drawable = this.getViewModel().image
                    drawable?.let {
                        newImage.setImageDrawable(it)
                        val imageParams = newImage.getLayoutParams() as ConstraintLayout.LayoutParams
                        // The image fills the maximum width and its height keeps the drawable's
                        // aspect ratio: a 600x300 drawable with a 320px maximum gets 320 * 300 /
                        // 600 = 160px.
                        imageParams.width =
                            this@AlertDialogFragment.resources.getDimensionPixelSize(R.dimen.alert_dialog_image_width_max)
                        imageParams.height =
                            (imageParams.width.toFloat() * it.intrinsicHeight / it.intrinsicWidth).roundToInt()
                        newImage.setLayoutParams(imageParams)
                    }
                    val content = this.getViewModel().content
                    content?.let {
                        newTitle.setText(it.title)
                        val details = it.message
                        // A null or empty message hides the message view completely, so it takes
                        // no space.
                        if (details != null && details.isNotEmpty()) {
                            newMessage.text = details
                            newMessage.visibility = View.VISIBLE
                        } else {
                            newMessage.visibility = View.GONE
                        }
                        // Counts the buttons that will be shown, from 0 to 2; no tracking view is
                        // sent when there are none.
                        var count = 0
                        if ((content.positiveButton) != null) {
                            ++count
                        }
                        if ((content.negativeButton) != null) {
                            ++count
                        }
                        val trackingViewModel = this@AlertDialogFragment.mapViewModel
                        if (count > 0) {
                            val streamType = ExperimentSettings.testId
                            // The test id parameter is added only when one is set, and putAll runs
                            // after the page parameters are copied, so mtestid replaces any page
                            // value with the same key.
                            val queryTypeStr = if ((streamType.isEmpty())) emptyMap()
                            else mutableMapOf("mtestid" to streamType)

                            val trackingParams = LinkedHashMap(trackingViewModel.pageParams.values)
                            trackingParams.putAll(queryTypeStr)
                            // The range bounds are 1 and the button count with step 1, so two
                            // buttons pass 1 to 2 and one button passes 1 to 1.
                            val links = TrackingLinks.createRange(1, count, 1, TrackingViewModel.BUTTON_LINKS)
                            trackingViewModel.tracker.sendView(trackingParams, *links)
                        }
                        content.positiveButton?.let {
                            // The positive button, when present, always gets index 0.
                            builder.setPositiveButton(
                                it.label,
                                PositiveButtonListener(this@AlertDialogFragment, it, 0)
                            )
                        }
                        content.negativeButton?.let {
                            // Button index depends on whether a positive button precedes it
                            val index = if (content.positiveButton == null) 0 else 1
                            builder.setNegativeButton(
                                it.label,
                                NegativeButtonListener(this@AlertDialogFragment, it, index)
                            )
                        }
                    }
                    // When either the image or the content is missing, the fragment dismisses
                    // itself; a dialog is still built and returned.
                    if ((this.getViewModel().image == null) || this.getViewModel().content == null) {
                        this.dismiss()
                    }
                    return builder.create()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With both fields cleared, a later onCreateDialog that has no fresh data dismisses at
        // once.
        this.getViewModel().content = null
        this.getViewModel().image = null
    }

    /**
     * Dispatches on the action kind: NoneAction does nothing, ScreenAction and LinkAction delegate
     * and return, DeepLinkAction is routed by URI host, and any other action type throws
     * NoWhenBranchMatchedException.
     */
    fun handleAction(action: AlertAction) {
        val context = this.requireContext()
        if (action != NoneAction) {
            if (action == ScreenAction) {
                ScreenLauncher.launch(context, 6, null)
                return
            }

            if (action is LinkAction) {
                LinkOpener.open(context, action.link)
                return
            }

            if (action is DeepLinkAction) {
                val uri = action.uri
                val host = uri.host
                // Hosts other than setting and zoomradar, and a system host with any path other
                // than /notification, are ignored.
                if (host == "setting") {
                    MenuRootActivity.open(uri, context)
                } else if (host == "zoomradar") {
                    // Launched in the activity's lifecycle scope, so the work is tied to the
                    // activity rather than to this dialog fragment.
                    requireActivity().lifecycleScope.launch(
                        block = ZoomRadarLaunch(context, uri, null, 10)
                    )
                } else if (host == "system" && uri.path == "/notification") {
                    val manager = NotificationManagerCompat.from(context)
                    // While notifications are off for the app, the app-level settings screen is
                    // opened whatever the channel parameter says.
                    if (!manager.areNotificationsEnabled()) {
                        // Each settings launch is wrapped so that a failure to start the activity
                        // shows a toast instead of propagating.
                        try {
                            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            intent.addFlags(268435456)
                            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            Toasts.show(context, R.string.cannot_access_permission_settings, context, 1)
                        }
                    } else {
                        // A missing or unknown channel name leaves channelId null and falls back
                        // to the app-level screen; a known name opens that channel's settings.
                        val queryParameter = uri.getQueryParameter("channel")
                        val channelType = NotificationChannelType.fromName(queryParameter)
                        val channelId: String? = channelType?.channelId
                        if ((channelId != null)) {
                            try {
                                val intent =
                                    Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                                intent.addFlags(268435456)
                                intent.putExtra(
                                    "android.provider.extra.APP_PACKAGE",
                                    context.packageName
                                )
                                intent.putExtra("android.provider.extra.CHANNEL_ID", channelId)
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                Toasts.show(context, R.string.cannot_access_permission_settings, context, 1)
                            }
                        } else {
                            try {
                                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                intent.addFlags(268435456)
                                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                Toasts.show(context, R.string.cannot_access_permission_settings, context, 1)
                            }
                        }
                    }
                }
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    fun getViewModel(): WidgetViewModel {
        return this.alertViewModel
    }

    /**
     * Runs only while hiltContext is null, so the wrapper and the flag are computed once, from the
     * context present at the first call.
     */
    fun initHiltContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Standalone prompt with fixed strings; the positive button opens the app's notification
     * settings and the negative button only closes the dialog.
     */
    class NotificationSettingsDialog : BaseDialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialogBuilder(requireContext()).apply {
                setTitle(R.string.dashboard_alert_dialog_title)
                setMessage(R.string.dashboard_alert_dialog_message)
                setPositiveButton(R.string.dashboard_alert_dialog_positive_button) {
                    _, _ ->
                    try {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                        }
                        // Only ActivityNotFoundException is caught here; other exceptions from
                        // startActivity propagate.
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // no settings screen to open
                    }
                }
                setNegativeButton(R.string.dashboard_alert_dialog_negative_button, null)
            }.create()
        }
    }
}
