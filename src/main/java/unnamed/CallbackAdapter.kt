/*
 * Adapts one object to many callback interfaces. Each callback casts delegateObject to the type it
 * expects and forwards the call or works on it. Where one interface serves several targets,
 * delegateType picks the branch. A wrong pairing of type and object fails with a
 * ClassCastException only when the callback fires. Some branches change shared state: the cached
 * UiUtils.deviceId, and GlobalSnapshot's observer lists, which are guarded by its lock.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.mapbox.bindgen.Expected
import com.mapbox.common.crypto.PublicKeyImpl
import com.mapbox.common.location.GoogleDeviceLocationProvider
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.MapController
import com.mapbox.maps.MapboxMapRecorder
import com.mapbox.maps.PlaybackFinished
import com.mapbox.maps.extension.style.types.PromoteId

import java.security.Signature
import java.util.UUID

import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorActivity
import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerActivity
import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetConfigurationActivity

/**
 * Shared callback implementation: [delegateType] selects the behaviour and
 * [delegateObject] holds the captured target.
 */
class CallbackAdapter(
    @JvmField val delegateObject: Any?,
    @JvmField val delegateType: Byte,
) : IdentityCallback, StateConsumer, ActivityResultCallback<ActivityResult>, PagePositionTransformer, MatchScorer,
    UrlCallback, ActionCallback, CameraChangedCoalescedCallback, PlaybackFinished, ValueListener, TimedEventListener,
    RefreshCallback, Expected.Transformer<Any, Any>, FragmentResultCallback, FailureListener,
    OnApplyWindowInsetsListener {

    /**
     * A non-empty identity id replaces the cached device id, and a null or empty one keeps the
     * cache. If constructing DeviceId throws, null is cached. That null then falls through to the
     * random fallback below. Once generated, a random id is stored and reused by later calls until
     * a valid identity id arrives.
     */
    override fun onIdentity(identity: UserIdentity?) {
        val listener = delegateObject as DeviceIdListener
        if (identity != null && !TextUtils.isEmpty(identity.id)) {
            val id = identity.id
            var deviceId: DeviceId? = null
            if (id != null) {
                deviceId = runCatching { DeviceId(id) }.getOrNull()
            }
            UiUtils.deviceId = deviceId
        }
        // Falls back to a random identifier when none is stored.
        var current = UiUtils.deviceId
        if (current == null) {
            current = DeviceId(UUID.randomUUID().toString())
            UiUtils.deviceId = current
        }
        listener.onDeviceId(current)
    }

    override fun accept(value: Any?) {
        (delegateObject as StateReceiver).receive(value as StateUpdate)
    }

    /**
     * Only a result code of -1 calls the callback. Any other code never calls it. A missing intent
     * or a missing extra is reported as false.
     */
    override fun onActivityResult(result: ActivityResult) {
        val onResult = delegateObject as (Boolean) -> Unit
        if (result.resultCode == -1) {
            val data = result.data
            onResult.invoke(data?.getBooleanExtra("EXTRA_HAS_CHANGES", false) ?: false)
        }
    }

    /**
     * Shifts each page against its offset by two side margins plus one spacing. For example,
     * sideMargin 16 and pageSpacing 8 give 40, so position 1 moves by -40 and position -0.5 moves
     * by 20.
     */
    override fun transformPage(page: View, position: Float) {
        val layout = delegateObject as CarouselLayout
        page.translationX = -position * (layout.sideMargin * 2 + layout.pageSpacing)
    }

    /**
     * The score is binary. The filter's target must equal the entry's id or its alias, and the
     * filter must both accept the entry (with false) and report it enabled. Any other case returns
     * 0.
     */
    override fun score(item: Any?): Int {
        val entry = delegateObject as ServiceEntry
        val filter = item as EntryFilter
        val targetId = filter.targetId
        if (targetId != entry.id && targetId != EntryIds.aliasOf(entry)) {
            return 0
        }
        if (filter.accepts(entry, false) && filter.isEnabled(entry)) {
            return 1
        }
        return 0
    }

    /**
     * A null URL is ignored.
     */
    override fun onUrl(url: String?) {
        val screen = delegateObject as WebContentScreen
        if (url != null) {
            val context = screen.appContext
            LinkUtils.openUrl(context, url)
        }
    }

    override fun onAction() {
        (delegateObject as ScreenViewModel).events.post(ReloadRequest)
    }

    override fun onValue(value: Any?) {
        when (delegateType.toInt()) {
            4 -> (delegateObject as (Any?) -> Unit).invoke(value)
            else -> (delegateObject as (Any?) -> Unit).invoke(value)
        }
    }

    override fun onEvent(timeMillis: Long, event: TimelineEvent) {
        Timelines.record(timeMillis, event, (delegateObject as TimelineHolder).timeline)
    }

    /**
     * Copies the button's current content description into its tooltip, so the tooltip matches
     * whatever the description is now.
     */
    override fun refresh() {
        val iconButton = (delegateObject as IconLayout).iconButton
        ViewHelpers.setTooltip(iconButton, iconButton.contentDescription)
    }

    /**
     * Type 15 pairs a PromoteId target with a String input. Every other type expects a Signature
     * target and a crypto Signature input. Both are forwarded unchanged.
     */
    override fun invoke(input: Any): Any {
        return when (delegateType.toInt()) {
            15 -> PromoteId.a(delegateObject as PromoteId, input as String)
            else -> PublicKeyImpl.a(delegateObject as Signature, input as com.mapbox.common.crypto.Signature)
        }
    }

    /**
     * requestKey is not read. Type 13 reads the close-confirmation key and other types read
     * KEY_RESULT. A missing key yields false through Bundle.getBoolean.
     */
    override fun onResult(bundle: Bundle, requestKey: String) {
        when (delegateType.toInt()) {
            13 -> (delegateObject as (Boolean) -> Unit).invoke(bundle.getBoolean("KEY_CONFIRMED_TO_CLOSE_RESULT"))
            else -> (delegateObject as (Boolean) -> Unit).invoke(bundle.getBoolean("KEY_RESULT"))
        }
    }

    /**
     * Removes the captured observer inside GlobalSnapshot.lock, so the read-modify-write of the
     * shared list cannot interleave with other writers. Only the write-observer branch (type 21)
     * then advances the global snapshot. The apply-observer branch only removes.
     */
    fun dispose() {
        when (delegateType.toInt()) {
            21 -> {
                val observer = delegateObject as (Any?) -> Unit
                synchronized(GlobalSnapshot.lock) {
                    GlobalSnapshot.globalWriteObservers = GlobalSnapshot.globalWriteObservers - observer
                }
                GlobalSnapshot.advanceGlobalSnapshot()
            }
            else -> {
                val observer = delegateObject as (Any?, Any?) -> Unit
                synchronized(GlobalSnapshot.lock) {
                    GlobalSnapshot.applyObservers = GlobalSnapshot.applyObservers - observer
                }
            }
        }
    }

    /**
     * The offset is 11% of size, truncated toward zero: 200 gives 22 and 95 gives 10. Layout and
     * redraw run only when the value changes, so repeated equal sizes cost nothing.
     */
    fun applySize(size: Float) {
        val view = delegateObject as GaugeView
        val offset = (size * 0.11f).toInt()
        if (view.labelOffset != offset) {
            view.labelOffset = offset
            view.refreshLayout()
            view.invalidate()
        }
    }

    /**
     * Multiplies by the current zoom: zoom 2 and value 1.5 give 3.
     */
    fun scale(value: Float): Float {
        return (delegateObject as ZoomController).zoom.current() * value
    }

    override fun onFailure(error: Exception) {
        GoogleDeviceLocationProvider.g(delegateObject as GoogleDeviceLocationProvider, error)
    }

    override fun run() {
        MapboxMapRecorder.a(delegateObject as () -> Unit)
    }

    /**
     * Every branch returns the insets unchanged, so child views still receive them. Reassigning
     * layoutParams after editing them makes the view lay out again with the new sizes.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (delegateType.toInt()) {
            2 -> {
                val activity = delegateObject as ImageEditorActivity
                // The same inset mask is applied as padding on all four sides of both views.
                val systemInsets = insets.getInsets(519)
                val bottom = systemInsets.bottom
                val right = systemInsets.right
                val top = systemInsets.top
                val left = systemInsets.left
                activity.binding.editorLayout.setPadding(left, top, right, bottom)
                activity.binding.container.setPadding(left, top, right, bottom)
                return insets
            }
            3 -> {
                val activity = delegateObject as ImageViewerActivity
                val systemInsets = insets.getInsets(519)
                val bottom = systemInsets.bottom
                val right = systemInsets.right
                val top = systemInsets.top
                val left = systemInsets.left
                activity.binding.imageViewer.setPadding(left, top, right, bottom)
                // The controls get no top padding. The top inset goes to the close button's top
                // margin instead.
                activity.binding.controlsLayout.setPadding(left, 0, right, bottom)
                val closeButton: View = activity.binding.closeButton
                val params = closeButton.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = top
                closeButton.layoutParams = params
                return insets
            }
            11 -> {
                val activity = delegateObject as OldWidgetConfigurationActivity
                val systemInsets = insets.getInsets(519)
                val bottom = systemInsets.bottom
                val right = systemInsets.right
                val left = systemInsets.left
                // Insets become spacer sizes here: bottom sets the bottom spacer's height, left
                // sets the start spacer's width, and right sets the end spacer's width.
                activity.binding.fragmentContainer.setPadding(left, 0, right, bottom)
                val bottomSpacer: View = activity.binding.bottomSpacer
                val bottomParams = bottomSpacer.layoutParams as ViewGroup.LayoutParams
                bottomParams.height = bottom
                bottomSpacer.layoutParams = bottomParams
                val startSpacer: View = activity.binding.startSpacer
                val startParams = startSpacer.layoutParams as ViewGroup.LayoutParams
                startParams.width = left
                startSpacer.layoutParams = startParams
                val endSpacer: View = activity.binding.endSpacer
                val endParams = endSpacer.layoutParams as ViewGroup.LayoutParams
                endParams.width = right
                endSpacer.layoutParams = endParams
                return insets
            }
            else -> {
                val dispatcher = delegateObject as InsetsDispatcher
                val observers = dispatcher.observers
                // Insets.max takes the larger value per side. For example, (0,24,0,0) and
                // (0,0,0,300) give (0,24,0,300). The stable pair ignores visibility, so hidden
                // bars still count.
                val visibleInsets = Insets.max(insets.getInsets(519), insets.getInsets(64))
                val stableInsets = Insets.max(
                    insets.getInsetsIgnoringVisibility(519),
                    insets.getInsetsIgnoringVisibility(64),
                )
                // Observers are notified only when either inset set differs from the stored one.
                // The index runs from last to first, so an observer that removes itself during its
                // callback does not shift the ones still to be visited.
                if (visibleInsets != dispatcher.insets || stableInsets != dispatcher.stableInsets) {
                    dispatcher.insets = visibleInsets
                    dispatcher.stableInsets = stableInsets
                    for (i in observers.size - 1 downTo 0) {
                        val observer = observers[i]
                        observer.insets = visibleInsets
                        observer.stableInsets = stableInsets
                        observer.onInsetsChanged()
                    }
                }
                return insets
            }
        }
    }

    override fun run(coalesced: CameraChangedCoalesced) {
        MapController.b(delegateObject as CameraStateListener, coalesced)
    }
}
