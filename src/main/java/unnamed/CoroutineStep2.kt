/*
 * Turns a value from an upstream flow into an action chosen by stateIndex. Most branches cast
 * receiver and nextFlow to the types that branch needs, build a value from the input and pass it
 * to nextFlow's invokeSuspend. Branch 1 instead writes the point into a map layer, and any
 * unlisted index hands receiver and input to a ValueSink. Only branch 3 changes shared state,
 * through the Counter it holds. A receiver or nextFlow of the wrong type fails with a
 * ClassCastException when a value arrives, not when the object is built.
 */
package unnamed

import com.mapbox.geojson.Point
import java.io.Serializable

// Collector that hands each value on to the next collector; stateIndex picks what is done with the value first.
class CoroutineStep2 : ActionCallback2 {

    /**
     * Values 0 to 12 each have their own branch. Any other value, including negative bytes, goes
     * to the final ValueSink branch.
     */
    @JvmField
    val stateIndex: Byte

    /**
     * Its meaning depends on stateIndex: a gate, loader, counter, predicate, action or view model.
     * Branch 1 never reads it.
     */
    @JvmField
    val receiver: Any?

    @JvmField
    val nextFlow: Any?

    constructor(receiver: Serializable?, nextFlow: ActionCallback2?, stateIndex: Byte) {
        // This constructor restricts receiver to Serializable and nextFlow to ActionCallback2, so
        // it can't build branch 1's PointLayer target.
        this.stateIndex = stateIndex
        this.receiver = receiver
        this.nextFlow = nextFlow
    }

    /**
     * Takes nextFlow before receiver, so swapped arguments still compile and only fail when a
     * value arrives.
     */
    constructor(nextFlow: Any?, receiver: Any?, stateIndex: Byte) {
        this.stateIndex = stateIndex
        this.nextFlow = nextFlow
        this.receiver = receiver
    }

    /**
     * Every branch returns Unit. Cast failures and exceptions from downstream steps propagate to
     * the caller.
     */
    override suspend fun invokeSuspend(input: Any?): Any {

        when (stateIndex) {
            0.toByte() -> {
                val gate = receiver as AppStateGate
                val next = nextFlow as ActionCallback2
                // toInt truncates, so an input of 4.9 with minCount 5 becomes 4 and is dropped.
                val count = (input as Number).toInt()
                // Only passes values on while the app is in the foreground and the count is high enough
                if (gate.appState.value == AppState.FOREGROUND && count >= gate.minCount) {
                    next.invokeSuspend(input)
                }
            }
            1.toByte() -> {
                // Wraps the single point for the vararg setPoints. If the layer has no source, the
                // point is dropped and nothing further runs.
                val points = arrayOf(input as Point)
                (nextFlow as PointLayer).source?.setPoints(*points)
            }
            // Only the Pair's first element is used, as the LoadRequest. The loader's result, not
            // the input, goes downstream.
            2.toByte() -> {
                (nextFlow as ActionCallback2).invokeSuspend(
                    (receiver as RequestLoader).load(
                        (input as Pair<*, *>).first as LoadRequest
                    )
                )
            }
            3.toByte() -> {
                val counter = receiver as Counter
                // The first value is skipped, later ones are passed on
                if (counter.count >= 1) {
                    (nextFlow as ActionCallback2).invokeSuspend(input)
                } else {
                    // Counting stops once count reaches 1. With count starting at 0, inputs a, b,
                    // c give: a dropped (count becomes 1), then b and c forwarded.
                    counter.count += 1
                }
            }
            // A false result aborts the flow with a FlowAbortedException that carries this step. A
            // true result forwards the input unchanged.
            4.toByte() -> {
                ((receiver as SuspendPredicate).invoke(input) as Boolean).takeIf { it } ?: throw FlowAbortedException(this)

                (nextFlow as ActionCallback2).invokeSuspend(input)
            }
            // The action runs with the input before forwarding. If it throws, the next step never
            // sees the value.
            5.toByte() -> {
                val next = nextFlow as ActionCallback2
                (receiver as SuspendAction).invoke(input)
                next.invokeSuspend(input)
            }
            6.toByte() -> {
                val next = nextFlow as ActionCallback2
                // The index is used both for lookup and as the pair's second element. With no
                // timeline data or no item, null is still sent downstream.
                val index = (input as Number).toInt()
                next.invokeSuspend(
                    (StateValues.current((receiver as TimelineViewModel).timeline) as TimelineData?)?.itemAt(index)?.let { (it as TimelineItem).time() }?.let { Pair(it, index) }
                )
            }
            // Pairs the fixed receiver with each incoming boolean.
            7.toByte() -> {
                (nextFlow as ActionCallback2).invokeSuspend(
                    Pair(receiver as ToggleItem, input as Boolean)
                )
            }
            8.toByte() -> {
                receiver as SettingsPreferences
                // Each missing key falls back to the matching field of SettingsState.DEFAULT. The
                // two times are stored as epoch milliseconds and become Timestamps. A stored value
                // of another type makes its cast throw.
                input as PreferenceValues
                (nextFlow as ActionCallback2).invokeSuspend(
                    SettingsState(
                        input.get(SettingsPreferences.FIRST_SWITCH) as Boolean? ?: SettingsState.DEFAULT.firstSwitch,
                        input.get(SettingsPreferences.SECOND_SWITCH) as Boolean? ?: SettingsState.DEFAULT.secondSwitch,
                        input.get(SettingsPreferences.THIRD_SWITCH) as Boolean? ?: SettingsState.DEFAULT.thirdSwitch,
                        input.get(SettingsPreferences.FOURTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.fourthSwitch,
                        input.get(SettingsPreferences.FIFTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.fifthSwitch,
                        input.get(SettingsPreferences.SIXTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.sixthSwitch,
                        input.get(SettingsPreferences.SEVENTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.seventhSwitch,
                        input.get(SettingsPreferences.EIGHTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.eighthSwitch,
                        input.get(SettingsPreferences.NINTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.ninthSwitch,
                        input.get(SettingsPreferences.TENTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.tenthSwitch,
                        input.get(SettingsPreferences.ELEVENTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.eleventhSwitch,
                        input.get(SettingsPreferences.TWELFTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.twelfthSwitch,
                        input.get(SettingsPreferences.THIRTEENTH_SWITCH) as Boolean? ?: SettingsState.DEFAULT.thirteenthSwitch,
                        (input.get(SettingsPreferences.FIRST_TIME) as Long?)?.let { TimestampConversions.fromEpochMillis(Timestamp.Companion, it) } ?: SettingsState.DEFAULT.firstTime,
                        (input.get(SettingsPreferences.SECOND_TIME) as Long?)?.let { TimestampConversions.fromEpochMillis(Timestamp.Companion, it) } ?: SettingsState.DEFAULT.secondTime
                    )
                )
            }
            9.toByte() -> {
                // Sends the current content, the repository's first item and the int index to
                // ContentPairs. Its result is forwarded, even if null.
                val viewModel = receiver as ContentViewModel
                (nextFlow as ActionCallback2).invokeSuspend(
                    ContentPairs.forContent(
                        StateValues.current(viewModel.content) as ContentData?,
                        ListUtils.firstItem(viewModel.repository.state.items()) as ContentEntry?,
                        (input as Number).toInt()
                    )
                )
            }
            10.toByte() -> {
                // Same as branch 9, but reads the section state and calls ContentPairs.forSection.
                val viewModel = receiver as SectionViewModel
                (nextFlow as ActionCallback2).invokeSuspend(
                    ContentPairs.forSection(
                        StateValues.current(viewModel.section) as SectionData?,
                        ListUtils.firstItem(viewModel.repository.state.items()) as ContentEntry?,
                        (input as Number).toInt()
                    )
                )
            }
            11.toByte() -> {
                // Both values come from the view model's current state, and
                // DetailViewModel.pairFor combines them with the index.
                val viewModel = receiver as DetailViewModel
                (nextFlow as ActionCallback2).invokeSuspend(
                    DetailViewModel.pairFor(
                        StateValues.current(viewModel.detail) as DetailData?,
                        StateValues.current(viewModel.entries) as DetailEntries?,
                        (input as Number).toInt()
                    )
                )
            }
            12.toByte() -> {
                val next = nextFlow as ActionCallback2
                // The index is shifted by the page offset for lookup. For example, offset 10 and
                // index 2 read times[12], yet the pair keeps 2.
                val index = (input as Number).toInt()
                next.invokeSuspend(
                    (StateValues.current((receiver as PagedViewModel).page) as PageData?)?.let {
                        (ListUtils.itemOrNull(it.times, it.offset + index) as Timestamp?)?.let { it1 -> Pair(it1, index) }
                    }
                )
            }
            else -> {
                (nextFlow as ValueSink).accept(receiver as SinkTarget, input as SinkValue)
            }
        }

        // Unit is returned after the branch's downstream call finishes.
        return Unit
    }
}
