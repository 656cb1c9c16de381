/*
 * Forwards screen-tracking callbacks to a debugger object that is reached only through reflected
 * functions found by name on the given scope. Construction resolves the companion, gets the
 * singleton from its getInstance function and looks up every needed function at once, so a missing
 * one fails construction with NoSuchMethodException. Afterwards each listener callback is a single
 * reflected call on that singleton: resume calls start, create calls stop, a screen-name change
 * unregisters, a visible-area change sets the region, and a tracking event registers view info.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect

class ContentLogDebuggerBridge(scope: CollectionScope) : ScreenViewListener {
    companion object {
        @JvmStatic
        fun findMethod(scope: CollectionScope, name: String): ReflectedFunction {
            return WeatherUiUtilKt.getNestedClasses(scope).find { it.name == name }
                ?: throw NoSuchMethodException("Could not find $name method in ContentLogDebugger")
        }
    }

    /**
     * When no visible member is found, StateErrors.illegalState runs first and a
     * NullPointerException is thrown after it, so construction never continues with a null
     * companion.
     */
    private val companion: CollectionScope =
        WeatherUiUtilKt.firstVisibleMember(scope)
            ?: run {
                StateErrors.illegalState("Could not find companion object in ContentLogDebugger")
                throw NullPointerException()
            }

    /**
     * The singleton is fetched once here and passed as the receiver to every reflected call below.
     */
    val instance: Any? =
        findMethod(companion, "getInstance").call(WeatherUiUtilKt.getFirstVisibleValue(scope))

    val startMethod: ReflectedFunction = findMethod(scope, "start")
    val stopMethod: ReflectedFunction = findMethod(scope, "stop")

    init {
        // Looked up only so that a debugger without these methods is rejected early
        findMethod(scope, "updateDebugView")
        findMethod(scope, "clearDebugView")
    }

    val registerDebugViewInfoMethod: ReflectedFunction = findMethod(scope, "registerDebugViewInfo")

    init {
        findMethod(scope, "openDevMenu")
    }

    val setRoiMethod: ReflectedFunction = findMethod(scope, "setROI")
    val unregisterDebugViewInfoMethod: ReflectedFunction = findMethod(scope, "unregisterDebugViewInfo")

    /**
     * Suspends until the view's debug state is available, then registers seven values in order:
     * view class simple name, definition name, that state, the view tag as a Boolean (false when
     * absent or not a Boolean), label, payload, and whether the definition kind equals 1.
     */
    override suspend fun handleTrackingEvent(info: ViewDebugInfo) {
        val view = info.view

        registerDebugViewInfoMethod.call(
            instance,
            info.view.javaClass.simpleName,
            info.definition.name,
            AccessibilityAppIterator.awaitDebugState(view),
            view.getTag(2131298194) as? Boolean ?: false,
            info.label,
            info.payload,
            info.definition.kind == 1
        )
    }

    override fun onActivityCreated(activity: Activity) {
        stopMethod.call(instance, activity)
    }

    override fun onScreenNameChanged(s: String) {
        unregisterDebugViewInfoMethod.call(instance, s)
    }


    override fun onActivityResumed(activity: Activity) {
        startMethod.call(instance, activity)
    }

    override fun onVisibleAreaChanged(rect: Rect) {
        setRoiMethod.call(instance, rect)
    }
}
