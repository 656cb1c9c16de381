/*
 * A single suspend-lambda class backs five coroutine blocks, chosen by kind. Kind 0 builds widget
 * size options and runs content in a scope. Kind 3 collects list-controller updates. Kinds 1, 2
 * and every other value collect a view model's side-effect channel, tied to the lifecycle at
 * STARTED. Each constructor stores its arguments in receiver and seven generic slots, in an order
 * that differs per block, and create must read the slots back in that same order. invokeSuspend
 * runs in two phases: the first call sets started and begins the suspending work, and a resumed
 * call only checks the result.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import java.util.ArrayList

// One class serves several coroutine blocks; kind selects which one runs
class WidgetSizeCoroutine : SuspendLambdaBase, TwoArgFunction {
    /**
     * This is false until the first invokeSuspend call starts the work. A later call sees true and
     * only checks the resumed result, so the work is never started twice on one instance.
     */
    @JvmField var started: Boolean = false
    /**
     * Any value other than 0 through 3 falls to the WidgetViewModel block in both create and
     * invokeSuspend.
     */
    @JvmField val kind: Byte
    /**
     * For kinds 0 and 3, create sets this to the invocation value, which is then cast as the
     * block's scope. For the other kinds it holds the view model.
     */
    @JvmField var receiver: Any? = null
    /**
     * These are generic slots. Which object each one holds depends on kind, as fixed by the
     * constructor that filled it.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField val seventh: Any?

    constructor(
        viewModel: WidgetViewModel,
        holder: LifecycleHolder,
        launcher: ResultLauncher,
        launcher2: ResultLauncher,
        repository: WidgetRepository,
        context: Context,
        state: StateHolder,
        state2: StateHolder,
        completion: Continuation4<*>
    ) : super(2, completion) {
        // Kind 4 puts the context in seventh and the two states in fifth and sixth. create's else
        // branch reads them back in that order.
        kind = 4
        receiver = viewModel
        first = holder
        second = launcher
        third = launcher2
        fourth = repository
        seventh = context
        fifth = state
        sixth = state2
    }

    constructor(
        request: CacheRequest,
        sizes: List<*>?,
        options: Bundle,
        checker: DarkModeChecker,
        provider: ComponentName,
        extra: Any?,
        context: Context,
        completion: Continuation4<*>
    ) : super(2, completion) {
        // Kind 0 keeps extra in first and puts request through provider in second to sixth.
        // receiver stays null until create assigns it.
        kind = 0
        second = request
        third = sizes
        fourth = options
        fifth = checker
        sixth = provider
        first = extra
        seventh = context
    }

    constructor(
        controller: ListController,
        entry: CacheEntry3,
        mutableState: MutableState,
        context: Context,
        selection: ItemSelection,
        store: SelectionStore,
        listener: SelectionListener,
        completion: Continuation4<*>
    ) : super(2, completion) {
        // Kind 3 puts the context in seventh, after the selection, store and listener in fourth to
        // sixth.
        kind = 3
        first = controller
        second = entry
        third = mutableState
        seventh = context
        fourth = selection
        fifth = store
        sixth = listener
    }

    constructor(
        owner: ApplicationComponent,
        holder: LifecycleHolder,
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        fifthValue: Any?,
        state: StateHolder,
        state2: StateHolder,
        completion: Continuation4<*>,
        blockKind: Byte
    ) : super(2, completion) {
        // Shared by kinds 1 and 2. They differ only in how invokeSuspend casts the second to fifth
        // slots.
        kind = blockKind
        receiver = owner
        first = holder
        second = secondValue
        third = thirdValue
        fourth = fourthValue
        fifth = fifthValue
        sixth = state
        seventh = state2
    }

    /**
     * Makes a fresh instance for each call by passing the slots back into the constructor for this
     * kind. Only kinds 0 and 3 take value as their receiver; the others keep the stored view
     * model.
     */
    override fun create(value: Any?, completion: Continuation4<*>): Continuation4<DrawableSelector> {
        when (kind.toInt()) {
            0 -> {
                val coroutine = WidgetSizeCoroutine(
                    second as CacheRequest, third as List<*>?, fourth as Bundle, fifth as DarkModeChecker,
                    sixth as ComponentName, first, seventh as Context, completion
                )
                coroutine.receiver = value
                return coroutine
            }
            // Kinds 1 and 2 use the same constructor, so the kind must be passed back explicitly
            // or the copy would lose it.
            1 -> return WidgetSizeCoroutine(
                receiver as ApplicationComponent, first as LifecycleHolder, second, third, fourth, fifth,
                sixth as StateHolder, seventh as StateHolder, completion, 1.toByte()
            )
            2 -> return WidgetSizeCoroutine(
                receiver as ApplicationComponent, first as LifecycleHolder, second, third, fourth, fifth,
                sixth as StateHolder, seventh as StateHolder, completion, 2.toByte()
            )
            3 -> {
                val coroutine = WidgetSizeCoroutine(
                    first as ListController, second as CacheEntry3, third as MutableState, seventh as Context,
                    fourth as ItemSelection, fifth as SelectionStore, sixth as SelectionListener, completion
                )
                coroutine.receiver = value
                return coroutine
            }
            else -> return WidgetSizeCoroutine(
                receiver as WidgetViewModel, first as LifecycleHolder, second as ResultLauncher,
                third as ResultLauncher, fourth as WidgetRepository, seventh as Context,
                fifth as StateHolder, sixth as StateHolder, completion
            )
        }
    }

    /**
     * Runs a new copy built by create, not this instance, and starts it with the unit value.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation4<*>) as WidgetSizeCoroutine).invokeSuspend(DrawableSelector.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Kinds 1, 2 and the default kind hand this state to withLifecycle along with the
        // lifecycle from the holder in first.
        val startedState = LifecycleState.STARTED
        var outcome: Any? = DrawableSelector.INSTANCE
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val checker = fifth as DarkModeChecker
                val sizes = third as List<*>?
                val request = second as CacheRequest
                val isStarted = started
                if (!isStarted) {
                    PreferenceFactory.checkResult(result)
                    val scope = receiver as WidgetScope
                    val options = fourth as Bundle
                    val widgetOptions: Bundle
                    // With a size list, a new options bundle is built from it. With null, the
                    // passed options are used unchanged.
                    if (sizes != null) {
                        // An empty list logs an error and returns null instead of running any
                        // content.
                        if (sizes.isEmpty()) {
                            ThrowHelper.logError("There must be at least one size")
                            return null
                        }
                        // Tracks the smallest and the largest width and height among the sizes
                        var bounds = ValuePair(sizes[0], sizes[0])
                        val iterator = sizes.iterator()
                        var largest: Any? = null
                        var smallest: Any? = null
                        while (true) {
                            val hasNext = iterator.hasNext()
                            // Both locals are refreshed before the hasNext check, so after the
                            // loop they hold the final bounds. For a one-element list, the first
                            // element is compared with itself and both bounds equal it.
                            largest = bounds.second
                            smallest = bounds.first
                            if (!hasNext) {
                                break
                            }
                            // Each element must be a PixelSize; anything else throws
                            // ClassCastException.
                            val size = (iterator.next() as PixelSize).pixels
                            val low = smallest as PixelSize
                            val minPacked = SizePacker.pack(
                                Math.min(PixelSize.width(low.pixels), PixelSize.width(size)),
                                Math.min(PixelSize.height(low.pixels), PixelSize.height(size))
                            )
                            val newSmallest = PixelSize(minPacked)
                            val high = largest as PixelSize
                            val maxPacked = SizePacker.pack(
                                Math.max(PixelSize.width(high.pixels), PixelSize.width(size)),
                                Math.max(PixelSize.height(high.pixels), PixelSize.height(size))
                            )
                            val newLargest = PixelSize(maxPacked)
                            bounds = ValuePair(newSmallest, newLargest)
                        }
                        val minSize = (smallest as PixelSize).pixels
                        val maxSize = (largest as PixelSize).pixels
                        // The four bounds are stored as ints, so float dimensions are truncated;
                        // for example, a width of 120.9 is stored as 120.
                        widgetOptions = Bundle()
                        widgetOptions.putInt("appWidgetMinWidth", PixelSize.width(minSize).toInt())
                        widgetOptions.putInt("appWidgetMinHeight", PixelSize.height(minSize).toInt())
                        widgetOptions.putInt("appWidgetMaxWidth", PixelSize.width(maxSize).toInt())
                        widgetOptions.putInt("appWidgetMaxHeight", PixelSize.height(maxSize).toInt())
                        // The per-size SizeF list is written only on API 31 and above. Older
                        // versions get just the four bound keys.
                        if (Build.VERSION.SDK_INT >= 31) {
                            val sizeList = ArrayList<SizeF>(CollectionUtils2.indicesOf(sizes, 10))
                            val sizeIterator = sizes.iterator()
                            while (sizeIterator.hasNext()) {
                                val pixels = (sizeIterator.next() as PixelSize).pixels
                                sizeList.add(SizeF(PixelSize.width(pixels), PixelSize.height(pixels)))
                            }
                            widgetOptions.putParcelableArrayList("appWidgetSizes", ArrayList(sizeList))
                        }
                        // Caller options are added last, so they override any computed key with
                        // the same name.
                        widgetOptions.putAll(options)
                    } else {
                        widgetOptions = options
                    }
                    val defaultMode = SizeMode.INSTANCE
                    // The checker's size mode is used only when no size list was given and
                    // KeyUtils.usesDefaultSize accepts the request. Every other case uses
                    // SizeMode.INSTANCE.
                    val mode = if (sizes == null && KeyUtils.usesDefaultSize(request)) checker.sizeMode() else defaultMode
                    val entry = CacheEntry3(checker, request, widgetOptions, sixth as ComponentName, mode, first, 8)
                    val content = ContentLambda(entry, second as CacheRequest, seventh as Context, scope, null, 1.toByte())
                    // Set before runScoped so that a suspension resumes into the started branch,
                    // which only checks the result and returns the unit value.
                    started = true
                    if (FlowUtils.runScoped(content, this) === suspended) {
                        return suspended
                    }
                    return outcome
                }
                if (isStarted) {
                    PreferenceFactory.checkResult(result)
                    return outcome
                }
                ThrowHelper.exception("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Kind 1 collects EventViewModel side effects. Its collector receives slots second to
            // seventh as a launcher, an Activity, a navigator, a message host and two states.
            1 -> {
                val isStarted = started
                if (isStarted) {
                    if (isStarted) {
                        PreferenceFactory.checkResult(result)
                    } else {
                        ThrowHelper.exception("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    PreferenceFactory.checkResult(result)
                    val events = (receiver as EventViewModel).sideEffects
                    val flow = LifecycleFlows.withLifecycle(ReceiveFlow(events), (first as LifecycleHolder).lifecycle(), startedState)
                    val collector = SideEffectCollector(
                        second as ResultLauncher, third as Activity, fourth as Navigator,
                        fifth as MessageHost, sixth as StateHolder, seventh as StateHolder
                    )
                    // As in every kind, started is set before collect so that a suspended
                    // collection resumes into the result check.
                    started = true
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 2 matches kind 1 for WidgetConfigViewModel2's sideEffects channel. Here the
            // Activity is in second and the launcher in fifth.
            2 -> {
                val isStarted = started
                if (isStarted) {
                    if (isStarted) {
                        PreferenceFactory.checkResult(result)
                    } else {
                        ThrowHelper.exception("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    PreferenceFactory.checkResult(result)
                    val events = (receiver as WidgetConfigViewModel2).sideEffects
                    val flow = LifecycleFlows.withLifecycle(ReceiveFlow(events), (first as LifecycleHolder).lifecycle(), startedState)
                    val collector = SideEffectCollector(
                        second as Activity, third as Navigator, fourth as MessageHost,
                        fifth as ResultLauncher, sixth as StateHolder, seventh as StateHolder
                    )
                    started = true
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 3 collects the controller's updates flow with a StateCollector in the scope
            // received through create.
            3 -> {
                val isStarted = started
                if (isStarted) {
                    if (isStarted) {
                        PreferenceFactory.checkResult(result)
                    } else {
                        ThrowHelper.exception("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    PreferenceFactory.checkResult(result)
                    val scope = receiver as ScopeHandle
                    val ref = ValueRef()
                    val controller = first as ListController
                    // ref is seeded with the controller's current value before collection starts,
                    // and is passed to the collector with the other slots and the scope.
                    ref.value = controller.current
                    val updates = controller.updates
                    val collector = StateCollector(
                        second as CacheEntry3, controller, ref, third as MutableState, seventh as Context,
                        fourth as ItemSelection, fifth as SelectionStore, sixth as SelectionListener, scope, null
                    )
                    started = true
                    if (FlowCollection.collect(updates, collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val isStarted = started
                if (isStarted) {
                    if (isStarted) {
                        PreferenceFactory.checkResult(result)
                    } else {
                        ThrowHelper.exception("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    PreferenceFactory.checkResult(result)
                    val events = (receiver as WidgetViewModel).sideEffects
                    val flow = LifecycleFlows.withLifecycle(ReceiveFlow(events), (first as LifecycleHolder).lifecycle(), startedState)
                    // This collector takes the context from seventh and the two states from fifth
                    // and sixth, matching the kind 4 constructor's layout.
                    val collector = WidgetEffectCollector(
                        second as ResultLauncher, third as ResultLauncher, fourth as WidgetRepository,
                        seventh as Context, receiver as WidgetViewModel, fifth as StateHolder, sixth as StateHolder
                    )
                    started = true
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
