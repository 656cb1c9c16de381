/*
 * Runs one of several suspend lambda bodies, chosen by variant. Variant 0 builds a player, fetches
 * stream info and adds the stream to the player's playlist. Variants 1 to 4, and any other value,
 * load an image input and write it into a view model's ui state cell. Variant 5 collects a view
 * model's events while a lifecycle host is at least started. A caller builds an instance with the
 * matching constructor; invoke then calls create to get a fresh copy and runs invokeSuspend on
 * that copy. invokeSuspend is resumable: before each call that may suspend, it saves its locals
 * into the untyped fields and sets suspended, and the next call reads them back instead of
 * starting over.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import java.util.Collections

/**
 * Suspend lambda shared by several call sites; [variant] selects which body runs.
 */
class CoroutineStep : SuspendLambdaBase, SuspendFunction2<CoroutineScope2, Continuation3<Unit>, Any?> {

    /**
     * Variant 0 keeps the launcher, Android context, playback state and ready callback in holder,
     * context, state and callback. owner and lifecycleOwner stay null until invokeSuspend saves
     * the player and playback state there before fetching.
     */
    constructor(launcher: RegisteredLauncher, context: Context, playbackState: PlaybackState,
                onReady: () -> Any?, completion: Continuation3<*>) : super(2, completion) {
        this.variant = 0
        this.holder = launcher
        this.context = context
        this.state = playbackState
        this.callback = onReady
    }

    /**
     * Variant 5 fills all seven untyped fields with its captures, including state, pendingValue
     * and holder. In other variants those fields only hold saved locals. create reads each capture
     * back from the same slot, so the slots and casts must stay paired.
     */
    constructor(viewModel: EventSourceViewModel, host: LifecycleHost, navigator: Navigator,
                messageHost: MessageHost, activity: Activity, actionHandler: ActionHandler,
                settingsStore: SettingsStore, completion: Continuation3<*>) : super(2, completion) {
        this.variant = 5
        this.owner = viewModel
        this.lifecycleOwner = host
        this.state = navigator
        this.pendingValue = messageHost
        this.holder = activity
        this.context = actionHandler
        this.callback = settingsStore
    }

    /**
     * Used by the image variants. context holds the view model and callback holds the input.
     * variant is passed through so that create can rebuild the same kind. Any value other than 0
     * to 5 takes the text branch in both create and invokeSuspend.
     */
    constructor(viewModel: ImageToolViewModel, input: ImageInput, completion: Continuation3<*>,
                variant: Byte) : super(2, completion) {
        this.variant = variant
        this.context = viewModel
        this.callback = input
    }

    /**
     * False on the first run. It is set to true just before a call that may suspend, so the next
     * invokeSuspend treats result as the awaited value and restores the saved fields.
     */
    var suspended: Boolean = false
    /**
     * Fixed for the instance. It picks the branch in both create and invokeSuspend.
     */
    val variant: Byte
    /**
     * Holds a different type per variant: an Android Context for 0, the view model for the image
     * variants, and an ActionHandler for 5.
     */
    val context: Any?
    val callback: Any?
    var holder: Any? = null
    /**
     * Holds the PlaybackState for 0 and the Navigator for 5. In the image variants it holds the
     * saved ImageInput.
     */
    var state: Any? = null
    /**
     * Holds the saved player for 0 and the EventSourceViewModel for 5. In the image variants it
     * holds the saved StateCell.
     */
    var owner: Any? = null
    /**
     * Holds the saved PlaybackState for 0 and the LifecycleHost for 5. In the image variants it
     * holds the saved view model.
     */
    var lifecycleOwner: Any? = null
    /**
     * For variant 0, create stores the scope argument here, and variant 5 keeps its MessageHost
     * here. In the image variants it holds the cell value read before suspending, which becomes
     * the expected value of compareAndSet after resuming.
     */
    var pendingValue: Any? = null

    /**
     * Builds a new instance from this one's captures and the given completion, so each invocation
     * has its own state. Only variant 0 keeps value, storing it in pendingValue; the other
     * variants ignore it. Each cast restores a typed constructor argument, so a slot holding the
     * wrong type throws ClassCastException here.
     */
    override fun create(value: Any?, completion: Continuation3<*>): Continuation3<Unit> {
        when (variant.toInt()) {
            0 -> {
                val step = CoroutineStep(
                    holder as RegisteredLauncher, context as Context, state as PlaybackState,
                    callback as () -> Any?, completion)
                step.pendingValue = value
                return step
            }
            1 -> return CoroutineStep(context as AdjustViewModel, callback as ImageInput, completion, 1.toByte())
            2 -> return CoroutineStep(context as FilterViewModel, callback as ImageInput, completion, 2.toByte())
            3 -> return CoroutineStep(context as BlurViewModel, callback as ImageInput, completion, 3.toByte())
            4 -> return CoroutineStep(context as StickerViewModel, callback as ImageInput, completion, 4.toByte())
            5 -> return CoroutineStep(
                owner as EventSourceViewModel, lifecycleOwner as LifecycleHost, state as Navigator,
                pendingValue as MessageHost, holder as Activity, context as ActionHandler,
                callback as SettingsStore, completion)
            else -> return CoroutineStep(context as TextViewModel, callback as ImageInput, completion, 6.toByte())
        }
    }

    /**
     * Runs the body on the copy that create returns, never on this instance. It returns whatever
     * that copy's invokeSuspend returns, including the suspension marker when the body suspends.
     */
    override fun invoke(scope: CoroutineScope2, completion: Continuation3<Unit>): Any? {
        return (create(scope, completion) as CoroutineStep).invokeSuspend(Unit)
    }

    /**
     * Called first through invoke with Unit, then again by the coroutine machinery with the
     * awaited value. Each branch either saves its locals and returns the suspension marker, or
     * finishes and returns Unit. throwOnFailure rethrows a failed result before any other work in
     * the branch.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val playback = state as PlaybackState
                val launcher = holder as RegisteredLauncher
                val resumed = suspended
                val target: PlaybackState
                val fetched: Any?
                val player: AppViewModel2
                // On resume, the player and the target playback state come back from owner and
                // lifecycleOwner, and result is the value that fetch produced.
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = lifecycleOwner as PlaybackState
                    player = owner as AppViewModel2
                    ResultUtils.throwOnFailure(result)
                    fetched = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    // First run: unregister is called on the launcher before the new player is
                    // created and stored in its playerHolder. The launcher's listener is then
                    // attached to that player.
                    launcher.unregister()
                    val builder = PlayerBuilder(context as Context)
                    // checkState throws if this builder is already marked built, so the flag set
                    // next makes a second build from the same builder fail.
                    Checks.checkState(!builder.built)
                    builder.built = true
                    player = AppViewModel2(builder)
                    launcher.playerHolder.set(player)
                    val listener = launcher.listener
                    player.listeners.add(listener)
                    // loading stays true until the stream is added or found missing. Both exits of
                    // this branch set it back to false.
                    playback.loading = true
                    val repository = launcher.repository
                    val request = playback.request
                    // These are saved before fetch because fetch may suspend, and the resumed call
                    // reads the player and playback state from these fields.
                    owner = player
                    lifecycleOwner = playback
                    suspended = true
                    fetched = repository.fetch(request, this)
                    // When fetch suspends, the marker is returned. The next invokeSuspend enters
                    // the resumed path with fetch's value as result.
                    if (fetched === SuspensionMarker.COROUTINE_SUSPENDED) return SuspensionMarker.COROUTINE_SUSPENDED
                    target = playback
                }

                // target is the same PlaybackState as playback on both paths, so the streamInfo
                // read next is the one just fetched. A null info or a null url skips playback and
                // only clears loading.
                target.streamInfo = fetched as StreamInfo?
                val info = playback.streamInfo
                if (info != null) {
                    val url = info.url
                    if (url != null) {
                        // Build a media entry for the stream URL
                        val clipping = ClippingBuilder()
                        val emptyList = Collections.EMPTY_LIST
                        val emptySeq = ArraySeq.EMPTY
                        val live = LiveConfigBuilder()
                        val requestInfo = RequestInfo.EMPTY
                        val uri = Uri.parse(url)
                        // If parsing gives null, the entry is built without a local configuration.
                        val localConfig = if (uri != null) LocalConfig(uri, null, null, emptyList, emptySeq, -9223372036854775807L) else null
                        // The entry id is the empty string. The clipping and live builders are
                        // used as freshly created, and the request info is RequestInfo.EMPTY.
                        val entry = MediaEntry("", ClippingProps(clipping), localConfig, LiveConfig(live), EntryMetadata.EMPTY, requestInfo)

                        // Append it to the player's playlist
                        val holders = player.holders
                        // This is a one-entry sequence, so the loop below creates exactly one
                        // media source through the player's sourceFactory.
                        val entries = ImmutableSeq.of(entry)
                        player.verifyThread()
                        val sources = ArrayList<Any?>()
                        for (index in 0 until entries.count) {
                            sources.add(player.sourceFactory.create(entries.get(index) as MediaEntry))
                        }
                        val internalPlayer = player.internalPlayer
                        player.verifyThread()
                        // Math.min with Int.MAX_VALUE leaves holders.size, so new sources are
                        // inserted after the last existing holder.
                        val insertIndex = Math.min(Int.MAX_VALUE, holders.size)
                        // With an empty playlist, the update replaces the whole list and may reset
                        // the window and position. Otherwise the sources are appended and the
                        // position is carried across the change.
                        if (holders.isEmpty()) {
                            // When maskingIndex is -1, the window index and position are replaced
                            // below by the new timeline's first window and the fixed position
                            // literal.
                            val resetPosition = player.maskingIndex == -1
                            player.verifyThread()
                            var windowIndex = player.currentIndex(player.playbackInfo)
                            var positionMs = player.currentPosition()
                            // pendingAcks is incremented once in each branch before that branch's
                            // message is sent to the internal player.
                            player.pendingAcks++
                            if (!holders.isEmpty()) {
                                player.removeHolders(holders.size)
                            }
                            // holders is empty at this point, so the new holders start at index 0
                            // and the timeline is built from them alone.
                            val added = player.addHolders(0, sources)
                            val timeline = PlaylistTimeline(holders, player.shuffleOrder)
                            val timelineEmpty = timeline.isEmpty()
                            val windowCount = timeline.windowCount
                            // A non-empty timeline with a window count of -1 or less throws
                            // SeekPositionException before any state is changed.
                            if (!timelineEmpty && -1 >= windowCount) {
                                throw SeekPositionException()
                            }
                            if (resetPosition) {
                                windowIndex = timeline.firstWindowIndex(false)
                                positionMs = -9223372036854775807L
                            }
                            // maskTimeline merges the current playback info with the new timeline
                            // and the chosen window position. The player's own view therefore
                            // reflects the new list before the internal player handles the message
                            // sent below.
                            val masked = player.maskTimeline(player.playbackInfo, timeline, player.maskWindowPosition(timeline, windowIndex, positionMs))
                            var playbackState = masked.playbackState
                            // A set window index with a state other than 1 becomes 2 when it lies
                            // inside a non-empty timeline, and 4 otherwise. For example, one
                            // window with windowIndex 0 gives 2, while windowIndex 3 gives 4.
                            if (windowIndex != -1 && playbackState != 1) {
                                if (!timeline.isEmpty() && windowIndex < windowCount) {
                                    playbackState = 2
                                } else {
                                    playbackState = 4
                                }
                            }
                            val updated = AppViewModel2.withState(masked, playbackState)
                            val positionUs = TimeUtils.msToUs(positionMs)
                            val shuffleOrder = player.shuffleOrder
                            // Message 17 carries the new holders, the shuffle order, the window
                            // index, and the position converted from milliseconds to microseconds.
                            internalPlayer.handler.obtainMessage(17, SourceListUpdate(added, shuffleOrder, windowIndex, positionUs)).sendToTarget()
                            // The third argument is true only when the period uid differs from the
                            // current one and the previous timeline was not empty.
                            player.updatePlaybackInfo(
                                updated, 0,
                                !player.playbackInfo.periodId.periodUid.equals(updated.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(),
                                4, player.positionUs(updated), -1)
                        } else {
                            // Appending to an existing playlist: the old timeline is kept so the
                            // current window and content position can be mapped onto the new
                            // timeline.
                            val currentInfo = player.playbackInfo
                            val oldTimeline = currentInfo.timeline
                            player.pendingAcks++
                            val added = player.addHolders(insertIndex, sources)
                            val timeline = PlaylistTimeline(holders, player.shuffleOrder)
                            val masked = player.maskTimeline(
                                currentInfo, timeline,
                                player.positionAfterChange(oldTimeline, timeline, player.currentIndex(currentInfo), player.contentPosition(currentInfo)))
                            val shuffleOrder = player.shuffleOrder
                            val handler = internalPlayer.handler
                            val update = SourceListUpdate(added, shuffleOrder, -1, -9223372036854775807L)
                            val pooled = MessageHandler.obtainPooled()
                            // Message 18 carries the insertion index as its first argument, and
                            // its update has window index -1 and the fixed position literal. It is
                            // sent through a pooled wrapper.
                            pooled.message = handler.target.obtainMessage(18, insertIndex, 0, update)
                            pooled.sendToTarget()
                            player.updatePlaybackInfo(masked, 0, false, 5, -9223372036854775807L, -1)
                        }
                        // After the playlist update, the launcher is prepared and the player seeks
                        // to the saved start position. It plays when playWhenReady is set or the
                        // position after the seek is nonzero.
                        launcher.prepare()
                        player.seekTo(playback.startPosition)
                        if (player.playWhenReady() || player.currentPosition() != 0L) {
                            player.play()
                        }
                        playback.loading = false
                        // A pause requested while loading is applied here and the flag is cleared,
                        // so it takes effect once.
                        if (playback.pausePending) {
                            launcher.setPlaying(false)
                            playback.pausePending = false
                        }
                        (callback as () -> Any?).invoke()
                        return Unit
                    }
                }

                playback.loading = false
                return Unit
            }
            1 -> {
                val resumed = suspended
                val input: ImageInput
                val viewModel: AdjustViewModel
                val uiState: StateCell
                // On resume, the snapshot, expected value, input, view model and cell are read
                // back from the fields saved before suspending, and result is the loaded image.
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val previous = holder as AdjustUiState
                    val expected = pendingValue
                    input = state as ImageInput
                    viewModel = lifecycleOwner as AdjustViewModel
                    uiState = owner as StateCell
                    ResultUtils.throwOnFailure(result)
                    // This is one attempt with the image that was just loaded. If another writer
                    // changed the cell meanwhile, the attempt fails and the loop below reads the
                    // new value and loads again.
                    if (uiState.compareAndSet(expected, AdjustUiState.copyWith(previous, result as ImageInput, null, 0.0f, false, false, 0, 62))) {
                        return Unit
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    viewModel = context as AdjustViewModel
                    uiState = viewModel.uiState
                    input = callback as ImageInput
                }
                // Retry until the new image is stored without a concurrent change
                do {
                    // For example, if the cell holds A when read but another update sets B before
                    // compareAndSet, the call expecting A fails. The loop then reads B, loads
                    // again and copies from B.
                    val current = uiState.value
                    val currentState = current as AdjustUiState
                    val loader = viewModel.imageLoader
                    // These are saved on every pass because withDispatcher may suspend, and the
                    // resumed call needs all five values.
                    owner = uiState
                    lifecycleOwner = viewModel
                    state = input
                    pendingValue = current
                    holder = currentState
                    suspended = true
                    // A pending input is loaded on the loader's configured dispatcher, which may
                    // suspend. Otherwise the input itself is stored without suspending.
                    val loaded = if (input.isPending()) {
                        CoroutineHelpers.withDispatcher((loader.config as ProcessorConfig).dispatcher, this)
                    } else {
                        input
                    }
                    if (loaded === SuspensionMarker.COROUTINE_SUSPENDED) return SuspensionMarker.COROUTINE_SUSPENDED
                } while (!uiState.compareAndSet(current, AdjustUiState.copyWith(currentState, loaded as ImageInput, null, 0.0f, false, false, 0, 62)))
                return Unit
            }
            // Same load-and-compareAndSet loop as variant 1, writing a FilterUiState with its own
            // copyWith arguments.
            2 -> {
                val resumed = suspended
                val input: ImageInput
                val viewModel: FilterViewModel
                val uiState: StateCell
                // On resume, the saved FilterUiState, expected value, input, view model and cell
                // come back from the fields, and result is the loaded image.
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val previous = holder as FilterUiState
                    val expected = pendingValue
                    input = state as ImageInput
                    viewModel = lifecycleOwner as FilterViewModel
                    uiState = owner as StateCell
                    ResultUtils.throwOnFailure(result)
                    // A failed first attempt falls through to the loop, which rereads the cell and
                    // loads again.
                    if (uiState.compareAndSet(expected, FilterUiState.copyWith(previous, result as ImageInput, null, 0.0f, false, 14))) {
                        return Unit
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    viewModel = context as FilterViewModel
                    uiState = viewModel.uiState
                    input = callback as ImageInput
                }
                // Each pass saves its locals before the load, because the load may suspend.
                do {
                    val current = uiState.value
                    val currentState = current as FilterUiState
                    val loader = viewModel.imageLoader
                    owner = uiState
                    lifecycleOwner = viewModel
                    state = input
                    pendingValue = current
                    holder = currentState
                    suspended = true
                    val loaded = if (input.isPending()) {
                        CoroutineHelpers.withDispatcher((loader.config as ProcessorConfig).dispatcher, this)
                    } else {
                        input
                    }
                    if (loaded === SuspensionMarker.COROUTINE_SUSPENDED) return SuspensionMarker.COROUTINE_SUSPENDED
                } while (!uiState.compareAndSet(current, FilterUiState.copyWith(currentState, loaded as ImageInput, null, 0.0f, false, 14)))
                return Unit
            }
            // Same loop for BlurUiState. The replacement is copied from the snapshot read on each
            // pass, so concurrent changes to other fields are kept.
            3 -> {
                val resumed = suspended
                val input: ImageInput
                val viewModel: BlurViewModel
                val uiState: StateCell
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val previous = holder as BlurUiState
                    val expected = pendingValue
                    input = state as ImageInput
                    viewModel = lifecycleOwner as BlurViewModel
                    uiState = owner as StateCell
                    ResultUtils.throwOnFailure(result)
                    // On success the resumed call ends here; otherwise the loop below retries with
                    // a fresh snapshot.
                    if (uiState.compareAndSet(expected, BlurUiState.copyWith(previous, result as ImageInput, null, 0.0f, null, 14))) {
                        return Unit
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    viewModel = context as BlurViewModel
                    uiState = viewModel.uiState
                    input = callback as ImageInput
                }
                // Every field is written before the load so that a resumed call can rebuild this
                // pass exactly.
                do {
                    val current = uiState.value
                    val currentState = current as BlurUiState
                    val loader = viewModel.imageLoader
                    owner = uiState
                    lifecycleOwner = viewModel
                    state = input
                    pendingValue = current
                    holder = currentState
                    suspended = true
                    val loaded = if (input.isPending()) {
                        CoroutineHelpers.withDispatcher((loader.config as ProcessorConfig).dispatcher, this)
                    } else {
                        input
                    }
                    if (loaded === SuspensionMarker.COROUTINE_SUSPENDED) return SuspensionMarker.COROUTINE_SUSPENDED
                } while (!uiState.compareAndSet(current, BlurUiState.copyWith(currentState, loaded as ImageInput, null, 0.0f, null, 14)))
                return Unit
            }
            // Same loop for StickerUiState, with a shorter copyWith argument list.
            4 -> {
                val resumed = suspended
                val input: ImageInput
                val viewModel: StickerViewModel
                val uiState: StateCell
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val previous = holder as StickerUiState
                    val expected = pendingValue
                    input = state as ImageInput
                    viewModel = lifecycleOwner as StickerViewModel
                    uiState = owner as StateCell
                    ResultUtils.throwOnFailure(result)
                    // The expected value is the exact cell value read before suspending, so any
                    // intervening write makes this attempt fail.
                    if (uiState.compareAndSet(expected, StickerUiState.copyWith(previous, result as ImageInput, null, null, 6))) {
                        return Unit
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    viewModel = context as StickerViewModel
                    uiState = viewModel.uiState
                    input = callback as ImageInput
                }
                // This repeats until compareAndSet succeeds against the value read at the start of
                // the pass.
                do {
                    val current = uiState.value
                    val currentState = current as StickerUiState
                    val loader = viewModel.imageLoader
                    owner = uiState
                    lifecycleOwner = viewModel
                    state = input
                    pendingValue = current
                    holder = currentState
                    suspended = true
                    val loaded = if (input.isPending()) {
                        CoroutineHelpers.withDispatcher((loader.config as ProcessorConfig).dispatcher, this)
                    } else {
                        input
                    }
                    if (loaded === SuspensionMarker.COROUTINE_SUSPENDED) return SuspensionMarker.COROUTINE_SUSPENDED
                } while (!uiState.compareAndSet(current, StickerUiState.copyWith(currentState, loaded as ImageInput, null, null, 6)))
                return Unit
            }
            // Variant 5 collects the events once. When it resumes, collect has returned, so result
            // is only checked for failure and Unit is returned.
            5 -> {
                val resumed = suspended
                var outcome: Any? = Unit
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // owner holds the EventSourceViewModel captured by constructor 5, not a saved
                    // local.
                    val events = (owner as EventSourceViewModel).events
                    // Collect the events only while the host is at least started
                    val flow = FlowUtils.withLifecycle(
                        ChannelFlowAdapter(events), (lifecycleOwner as LifecycleHost).obtainLifecycle(), LifecycleState.STARTED)
                    // Each event goes to an EventCollector built from the navigator, message host,
                    // activity, action handler and settings store captured by constructor 5.
                    val collector = EventCollector(
                        state as Navigator, pendingValue as MessageHost, holder as Activity,
                        context as ActionHandler, callback as SettingsStore)
                    // suspended is set before collect, so a resumed call takes the short path
                    // above.
                    suspended = true
                    if (flow.collect(collector, this) === SuspensionMarker.COROUTINE_SUSPENDED) {
                        outcome = SuspensionMarker.COROUTINE_SUSPENDED
                    }
                }
                // outcome is Unit when collect finishes without suspending, and the marker when it
                // suspends.
                return outcome
            }
            else -> {
                val resumed = suspended
                val input: ImageInput
                val viewModel: TextViewModel
                val uiState: StateCell
                // On resume, the saved TextUiState, expected value, input, view model and cell
                // come back from the fields.
                if (resumed) {
                    if (!resumed) {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val previous = holder as TextUiState
                    val expected = pendingValue
                    input = state as ImageInput
                    viewModel = lifecycleOwner as TextViewModel
                    uiState = owner as StateCell
                    ResultUtils.throwOnFailure(result)
                    // A success ends the call; a failure means another write happened, and the
                    // loop retries.
                    if (uiState.compareAndSet(expected, TextUiState.copyWith(previous, result as ImageInput, null, null, 6))) {
                        return Unit
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    viewModel = context as TextViewModel
                    uiState = viewModel.uiState
                    input = callback as ImageInput
                }
                // Each pass reads the cell, saves its locals, loads the input if pending, then
                // tries compareAndSet against that read.
                do {
                    val current = uiState.value
                    val currentState = current as TextUiState
                    val loader = viewModel.imageLoader
                    owner = uiState
                    lifecycleOwner = viewModel
                    state = input
                    pendingValue = current
                    holder = currentState
                    suspended = true
                    val loaded = if (input.isPending()) {
                        CoroutineHelpers.withDispatcher((loader.config as ProcessorConfig).dispatcher, this)
                    } else {
                        input
                    }
                    if (loaded === SuspensionMarker.COROUTINE_SUSPENDED) return SuspensionMarker.COROUTINE_SUSPENDED
                } while (!uiState.compareAndSet(current, TextUiState.copyWith(currentState, loaded as ImageInput, null, null, 6)))
                return Unit
            }
        }
    }
}
