/*
 * Dispatches suspend events to a handler chosen by kind: 0 tracks press, hover and focus counts
 * and mirrors them onto a StateLayerNode, 1 handles notification screen actions, and any other
 * value handles widget menu events. The four untyped fields mean different things for each kind,
 * so each branch casts them to the types it expects, and a mismatched construction fails with
 * ClassCastException. Callbacks are read from their MutableValue holders when the event arrives,
 * so the lambda held at that moment is the one called.
 */
package unnamed

import android.content.Context
import android.content.Intent
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

class NavigationEventCollector(
    val payload: Any?,
    val callbackA: Any?,
    val callbackB: Any?,
    val callbackC: Any?,
    val kind: Byte
) : ActionCallback2 {

    override suspend fun handleEvent(value: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val event = value as StreamEvent
                // Counts live in Cell objects that persist across events. A flag is on while its
                // count is above zero, so a release that drives a count negative still reads as
                // off. For example, press, press, release leaves 1, so pressed stays true.
                val pressCount = payload as Cell
                val hoverCount = callbackA as Cell
                val focusCount = callbackB as Cell
                when (event) {
                    is PressEvent -> pressCount.count = pressCount.count + 1
                    is ReleaseEvent -> pressCount.count = pressCount.count - 1
                    is CancelEvent -> pressCount.count = pressCount.count - 1
                    is HoverEnterEvent -> hoverCount.count = hoverCount.count + 1
                    is HoverExitEvent -> hoverCount.count = hoverCount.count - 1
                    is FocusEvent -> focusCount.count = focusCount.count + 1
                    is UnfocusEvent -> focusCount.count = focusCount.count - 1
                }
                val pressed = pressCount.count > 0
                val hovered = hoverCount.count > 0
                val focused = focusCount.count > 0
                val source = callbackC as StateLayerNode
                var changed = false
                if (source.pressedShown != pressed) {
                    source.pressedShown = pressed
                    changed = true
                }
                if (source.hovered != hovered) {
                    source.hovered = hovered
                    changed = true
                }
                if (source.focused != focused) {
                    source.focused = focused
                    changed = true
                }
                // Redraw only when one of the states actually changed
                if (changed) {
                    NodeInvalidator.invalidateDraw(source)
                }
                Unit
            }

            1 -> {
                when (value as NotificationScreenAction) {
                    InvokeCallbackA -> ((callbackA as MutableValue<*>).value as () -> Unit).invoke()
                    OpenNotificationSettings -> {
                        val ctx = payload as Context
                        try {
                            // FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a Context
                            // that is not an Activity, and the package extra names this app's
                            // package.
                            val e = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            e.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            e.putExtra("android.provider.extra.APP_PACKAGE", ctx.packageName)
                            ctx.startActivity(e)
                        } catch (ex: Exception) {
                            // Any exception while starting the settings screen shows a toast
                            // instead of propagating.
                            Toaster.show(ctx, R.string.location_permission_denied_msg, ctx, 1)
                        }
                    }

                    InvokeCallbackB -> ((callbackB as MutableValue<*>).value as () -> Unit).invoke()
                    InvokeCallbackC -> ((callbackC as MutableValue<*>).value as () -> Unit).invoke()
                    else -> {
                        // Unknown actions call fail() and return null rather than Unit.
                        fail()
                        return null
                    }
                }
                Unit
            }

            else -> handleWidgetEvent(value as WidgetMenuEvent)
        }
    }

    /**
     * Checks the event in order: HideAction invokes callbackB, ConfigureWidgetAction opens
     * WidgetSetupActivity for its widget id, ShowAction invokes callbackC, DelayAction waits and
     * then scrolls, and anything else goes to fail() with a null result. Here callbackA is a
     * MenuScrollState, not a MutableValue as in kind 1.
     */
    suspend fun handleWidgetEvent(event: WidgetMenuEvent): Any? {
        if (event == HideAction) {
            ((callbackB as MutableValue<*>).value as () -> Unit).invoke()
            return Unit
        }
        if (event is ConfigureWidgetAction) {
            val ctx = payload as Context
            val appWidgetId = event.appWidgetId
            ctx.startActivity(
                Intent(ctx, WidgetSetupActivity::class.java)
                    .setAction("jp.co.weltalin.android.weather.action.APPWIDGET_CONFIGURE_FROM_MENU")
                    .putExtra("appWidgetId", appWidgetId)
            )
            return Unit
        }
        if (event == ShowAction) {
            ((callbackC as MutableValue<*>).value as () -> Unit).invoke()
            return Unit
        }
        if (event != DelayAction) {
            fail()
            return null
        }
        // Suspends 100 ms before resetting the scroll to position 0. If the coroutine is cancelled
        // during the wait, delay throws and the scroll never happens.
        delay(100.milliseconds)
        (callbackA as MenuScrollState).scrollTo(0)
        return Unit
    }
}
