/*
 * Rebuilds widget content when called with a composer and change flags. Each instance captures up
 * to three object values, one Int and a `kind` byte, and `invoke` casts those captures back to the
 * types its branch expects before calling the matching composable. Most branches only forward the
 * captures and pass the captured Int through RecomposeFlags.update as the change-flags argument.
 * Kinds 10 and 18 hold real layout logic: each reads preferences state, picks an image size for
 * the widget's pixel dimensions, remembers a bitmap holder across compositions, launches a loader
 * effect and decides whether to show loading or queue background work. A constructor must set
 * `kind` to match where it stores each value, because a mismatch fails only as a
 * ClassCastException inside invoke.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarWorker
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.ReloadAction
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcWorker
import kotlin.math.abs

// Recompose lambda shared by several widget composables; `kind` selects the composable to re-invoke.
class WidgetContentLambda : TwoArgLambda {
    /**
     * Selects the branch in invoke: values 0 through 19 each have a dedicated branch, and any
     * other value falls into the final choice-row branch.
     */
    @JvmField val kind: Byte
    /**
     * Its type depends on kind (a content lambda, a scope, a widget, a String and so on). invoke
     * casts it without checking first, so a wrong value surfaces only when the lambda runs.
     */
    @JvmField val firstArg: Any?
    @JvmField val intArg: Int
    /**
     * Like firstArg, its type is fixed by kind alone. Kinds 2, 6 and 7 pass it on without a cast.
     */
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?

    constructor(widget: RadarWidget, context: Context, intArg: Int, config: WidgetLaunchConfig) {
        // Radar layout: kind 10 reads the widget, Context and WidgetLaunchConfig from the first,
        // second and third slots. intArg becomes the widget id that keys the image loader and the
        // update request.
        kind = 10
        firstArg = widget
        secondArg = context
        this.intArg = intArg
        thirdArg = config
    }

    /**
     * Every path returns the shared UnitResult instance. changedValue is always cast to Int, even
     * in branches that then ignore it, so any other type throws.
     */
    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val kind = this.kind
        // Sentinel returned by rememberedValue when a slot holds nothing yet. Identity comparisons
        // against it below create remembered objects on first composition only.
        val empty = ComposerSlots.empty
        val intArg = this.intArg
        val thirdArg = this.thirdArg
        val secondArg = this.secondArg
        val unit = UnitResult.instance
        val firstArg = this.firstArg
        when (kind.toInt()) {
            0 -> {
                val content = firstArg as ContentLambda
                val modifier = thirdArg as WidgetModifier
                val trailing = secondArg as ContentLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                // The lowest bit of intArg is forced on before RecomposeFlags.update. For example,
                // a captured 6 becomes 7, and a captured 7 stays 7.
                ContentFrames.frame(content, modifier, trailing, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            1 -> {
                val state = secondArg as ContentState
                val content = firstArg as ContentLambda
                val modifier = thirdArg as WidgetModifier
                val composer = composerValue as WidgetComposer
                changedValue as Int
                StateContents.stateContent(state, content, modifier, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            2 -> {
                val lambda = firstArg as StoredComposableLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                // Unlike the other forwarding branches, the low bit is set on the result of
                // RecomposeFlags.update rather than on intArg before it. secondArg and thirdArg go
                // through uncast.
                lambda.invokeWith(secondArg, thirdArg, composer, RecomposeFlags.update(intArg) or 1)
                return unit
            }
            3 -> {
                val scope = firstArg as ListScope
                val callback = secondArg as Callback
                val modifier = thirdArg as WidgetModifier
                val composer = composerValue as WidgetComposer
                changedValue as Int
                ListComposables.scopedItem(scope, callback, modifier, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            4 -> {
                val scope = firstArg as ListScope
                val rowData = secondArg as RowData
                val rowStyle = thirdArg as RowStyle
                val composer = composerValue as WidgetComposer
                changedValue as Int
                // The flags here come from a fixed constant rather than from intArg. intArg is
                // passed to indexedRow as an ordinary second argument instead.
                val flags = RecomposeFlags.update(24577)
                ListRows.indexedRow(scope, this.intArg, rowData, rowStyle, composer, flags)
                return unit
            }
            5 -> {
                val selection = firstArg as SelectionState
                val callback = secondArg as Callback
                val modifier = thirdArg as WidgetModifier
                val composer = composerValue as WidgetComposer
                changedValue as Int
                SelectionComposables.selectable(selection, callback, modifier, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            6 -> {
                val provider = firstArg as ItemProvider
                val composer = composerValue as WidgetComposer
                changedValue as Int
                // As in kind 4, the flags are fixed and intArg travels as a plain argument,
                // between the two untyped captures.
                val flags = RecomposeFlags.update(1)
                ItemComposables.providedItem(provider, this.secondArg, this.intArg, this.thirdArg, composer, flags)
                return unit
            }
            7 -> {
                val host = firstArg as ContentHost
                val lambda = thirdArg as StoredComposableLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                host.host(secondArg, lambda, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            8 -> {
                val scope = secondArg as LayoutScope
                val spec = thirdArg as PrimaryLayoutSpec
                val content = firstArg as ContentLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                ScopedLayouts.primaryLayout(scope, spec, content, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            9 -> {
                val scope = secondArg as LayoutScope
                val spec = thirdArg as SecondaryLayoutSpec
                val content = firstArg as ContentLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                ScopedLayouts.secondaryLayout(scope, spec, content, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            10 -> {
                val widget = firstArg as RadarWidget
                val context = secondArg as Context
                val config = thirdArg as WidgetLaunchConfig
                val composer = composerValue as WidgetComposer
                val changed = changedValue as Int
                // The body runs only when shouldExecute, given the low bit of changed and whether
                // its two low bits differ from 2, says so. Otherwise the composer skips to the
                // group end at the bottom of this branch.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.startReplaceableGroup(-534706435)
                    // The preferences snapshot is read from a composition local inside its own
                    // replaceable group, which is closed right after the read.
                    val preferences = composer.consume(LocalValues.localState) as PreferencesSnapshot
                    composer.end(false)
                    val state = RadarStateReader.read(preferences)
                    val sizeLocal = WidgetSizes.localSize
                    PackedDpSize.describe((composer.consume(sizeLocal) as PackedDpSize).packed)
                    state.toString()
                    // Each of the three location outcomes below closes this group exactly once, so
                    // start and end calls stay balanced whichever path runs.
                    composer.startReplaceGroup(1250826711)
                    val showSetup: Boolean
                    // An empty location id needs setup. Any id other than the literal "current"
                    // counts as configured. "current" needs location permission, so the prompt
                    // appears when that permission is missing.
                    if (state.locationId.length == 0) {
                        composer.end(false)
                        showSetup = true
                    } else if (state.locationId != "current") {
                        composer.end(false)
                        showSetup = false
                    } else {
                        showSetup = !LocationPermissions.isGranted(composer.consume(LocalValues.localContext) as Context)
                        composer.end(false)
                    }
                    // The setup prompt replaces the whole body and returns early, so no bitmap
                    // holder, effect, worker request or action is created for an unconfigured
                    // widget.
                    if (showSetup) {
                        composer.startReplaceGroup(200850228)
                        SetupPrompt.show(0, composer)
                        composer.end(false)
                        return unit
                    }
                    composer.startReplaceGroup(200939601)
                    composer.end(false)
                    // The dp size is turned into pixels with the context density. For example, 180
                    // by 110 dp at density 2.0 gives 360 by 220 px, and toInt truncates any
                    // fraction.
                    val density = WidgetSizes.density(composer.consume(LocalValues.localContext) as Context)
                    val size = (composer.consume(sizeLocal) as PackedDpSize).packed
                    val width = (PackedDpSize.width(size) * density).toInt()
                    val height = (PackedDpSize.height(size) * density).toInt()
                    // An image size that equals the pixel dimensions exactly is preferred.
                    // indexOfFirst yields -1 when none does, which sends control to the ratio
                    // fallback.
                    val exactIndex = state.imageSizes.indexOfFirst { it.width == width && it.height == height }
                    val imageIndex: Int
                    if (exactIndex >= 0) {
                        imageIndex = exactIndex
                    } else {
                        // No exact match: pick the size whose aspect ratio is closest to the widget's
                        val ratio = width.toFloat() / height
                        // Fallback example: a 360 by 220 widget has a ratio of about 1.636. Among
                        // sizes 300x300 (1.0) and 400x240 (about 1.667), index 1 wins. If
                        // imageSizes is empty, the index stays 0.
                        var closest = 0
                        var minDiff = Float.MAX_VALUE
                        state.imageSizes.forEachIndexed { index, imageSize ->
                            val diff = abs(imageSize.width.toFloat() / imageSize.height - ratio)
                            // Strict less-than keeps the earliest index when two sizes are equally
                            // close.
                            if (diff < minDiff) {
                                minDiff = diff
                                closest = index
                            }
                        }
                        imageIndex = closest
                    }
                    // The bitmap holder is created once for this slot and reused on later
                    // compositions. It starts at null until a loader stores a bitmap.
                    var stored = composer.rememberedValue()
                    if (stored === empty) {
                        stored = StateFactory.newState(null)
                        composer.updateRememberedValue(stored)
                    }
                    val bitmapState = stored as MutableValue
                    val autoRefresh = state.autoRefresh
                    val widgetId = this.intArg
                    // The loader effect is launched only with auto refresh on. Otherwise the
                    // holder keeps whatever it has, which is null on a first composition.
                    if (autoRefresh) {
                        composer.startReplaceGroup(201353699)
                        val key = state.updatedAt
                        // `or` rather than `||` makes every changed call run, so each comparison
                        // slot is updated. The effect object is rebuilt when the context, widget
                        // id or image index changes, and it is launched keyed by updatedAt.
                        val invalid = composer.changedInstance(context) or composer.changedInt(widgetId) or
                            composer.changedInt(imageIndex)
                        var effect = composer.rememberedValue()
                        if (invalid || effect === empty) {
                            effect = ImageLoadEffect(context, widgetId, imageIndex, bitmapState, null, 1.toByte())
                            composer.updateRememberedValue(effect)
                        }
                        Effects.launched(effect as TwoArgLambda, composer, key)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(201520913)
                        composer.end(false)
                    }
                    val bitmap = bitmapState.value as Bitmap?
                    val aspectFit = state.aspectFit
                    val fits: Boolean
                    // A bitmap fits when, in aspect-fit mode, its ratio is within 0.03 of the
                    // widget's. Otherwise both sides must differ by at most 8 px: a 352x220 bitmap
                    // fits a 360x220 widget, but 350x220 does not. A null bitmap never fits.
                    if (bitmap == null || (if (aspectFit)
                            !(abs(bitmap.width.toFloat() / bitmap.height - width.toFloat() / height) <= 0.03f)
                        else abs(bitmap.width - width) > 8 || abs(bitmap.height - height) > 8)) {
                        fits = false
                    } else {
                        fits = true
                    }
                    val needsRefresh: Boolean
                    // needsRefresh is consulted only for a bitmap that does not fit. A fitting
                    // bitmap is never treated as needing a size refresh.
                    if (!fits) {
                        composer.startReplaceGroup(-1656062244)
                        needsRefresh = WidgetSizes.needsRefresh(
                            composer.consume(LocalValues.localAppWidgetSize) as PackedDpSize
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(201679225)
                        composer.end(false)
                        needsRefresh = false
                    }
                    // The theme resolved for this context is compared against the appliedTheme
                    // stored in state. A difference marks the current image as stale.
                    val themeChanged = state.theme.resolve(context) != state.appliedTheme
                    // A radar update is queued only when a bitmap is already present and stale by
                    // size or theme. This check runs on every composition that meets the
                    // condition, not once.
                    if ((bitmapState.value as Bitmap?) != null && (needsRefresh || themeChanged)) {
                        composer.startReplaceGroup(201884264)
                        RadarWorker.Companion
                        WidgetComposables.enqueueRadarUpdate(context, widgetId)
                        // The remembered callback is rebuilt when needsRefresh, width, height, the
                        // state instance or the context changes. Otherwise the earlier instance is
                        // kept.
                        val invalid = composer.changedBoolean(needsRefresh) or composer.changedInt(width) or
                            composer.changedInt(height) or composer.changedInstance(state) or
                            composer.changedInstance(context)
                        var callback = composer.rememberedValue()
                        if (invalid || callback === empty) {
                            callback = RadarRefreshCallback(needsRefresh, width, height, state, context, bitmapState)
                            composer.updateRememberedValue(callback)
                        }
                        callback as Callback
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(202384945)
                        composer.end(false)
                    }
                    val localContext = composer.consume(LocalValues.localContext) as Context
                    RadarWidget.widgetFlag
                    // One description string is built from the state and packed size and shared by
                    // all three actions below.
                    val description = RadarTexts.description(localContext, state, size)
                    widget.ensureInjected(localContext)
                    DeepLinkBuilder(localContext)
                    // The detail action takes its launch parameters from
                    // DeepLinkBuilder.paramsOf(config), while the two radar actions use
                    // config.launchParams(). All three open the same location id.
                    val detailAction = ActionWrappers.wrap(
                        WidgetActions.openScreen(
                            localContext, DeepLinkBuilder.paramsOf(config), state.locationId,
                            WidgetDestination.DETAIL, description
                        )
                    )
                    widget.ensureInjected(localContext)
                    DeepLinkBuilder(localContext)
                    val rainRadarAction = ActionWrappers.wrap(
                        WidgetActions.openScreen(
                            localContext, config.launchParams(), state.locationId,
                            WidgetDestination.RAIN_RADAR, description
                        )
                    )
                    widget.ensureInjected(localContext)
                    DeepLinkBuilder(localContext)
                    val typhoonRadarAction = ActionWrappers.wrap(
                        WidgetActions.openScreen(
                            localContext, config.launchParams(), state.locationId,
                            WidgetDestination.TYPHOON_RADAR, description
                        )
                    )
                    val theme = state.theme
                    // The background follows the theme's ordinal: 0 is fixed dark, 1 is fixed
                    // light, and 2 pairs light and dark for day and night. Any other ordinal
                    // throws.
                    val background: ColorSource = when (theme.ordinal) {
                        0 -> FixedColor(WidgetPalettes.dark.background)
                        1 -> FixedColor(WidgetPalettes.light.background)
                        2 -> DayNightColor(WidgetPalettes.light.background, WidgetPalettes.dark.background)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Every foreground color comes from the light palette whatever the theme; only
                    // the background varies with it.
                    val palette = WidgetPalettes.light
                    val text = palette.text
                    val textColor = FixedColor(text)
                    val subText = palette.subText
                    val subTextColor = FixedColor(subText)
                    val accent = palette.accent
                    val accentColor = FixedColor(accent)
                    val divider = palette.divider
                    val dividerColor = FixedColor(divider)
                    val secondSubTextColor = FixedColor(subText)
                    val secondTextColor = FixedColor(text)
                    val thirdTextColor = FixedColor(text)
                    val frame = palette.frame
                    val frameColor = FixedColor(frame)
                    // The dimmed text is the palette text color at 60 percent alpha.
                    val dimmedText = ColorMath.withAlpha(0.6f, text)
                    val dimmedTextColor = FixedColor(dimmedText)
                    val overlay = palette.overlay
                    val overlayColor = FixedColor(overlay)
                    // The loading flag is true when the holder is empty, a size refresh is needed
                    // or the theme changed. fits is passed separately, so the layout receives both
                    // facts.
                    RadarWidgetLayout.content(
                        state,
                        RadarWidgetColors(
                            textColor, subTextColor, accentColor, dividerColor, secondSubTextColor,
                            secondTextColor, background, thirdTextColor, frameColor, dimmedTextColor, overlayColor
                        ),
                        bitmapState.value as Bitmap?, fits,
                        (bitmapState.value as Bitmap?) == null || needsRefresh || themeChanged,
                        detailAction, rainRadarAction, typhoonRadarAction, composer, 0
                    )
                    return unit
                }
                // On the skipping path, nothing in the body runs and the composer keeps the
                // previous output.
                composer.skipToGroupEnd()
                return unit
            }
            11 -> {
                val slot = firstArg as ContentSlot
                val lambda = thirdArg as StoredComposableLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                slot.slot(secondArg, lambda, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            12 -> {
                val list = firstArg as ArrayList<*>
                val modifier = thirdArg as WidgetModifier
                val lambda = secondArg as StoredComposableLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                WidgetComposables.itemList(list, modifier, lambda, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            13 -> {
                val section = firstArg as ListSection
                val modifier = thirdArg as WidgetModifier
                val content = secondArg as TwoArgLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                SectionComposables.section(section, modifier, content, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            14 -> {
                val text = firstArg as String
                val style = secondArg as LabelStyle
                val colors = thirdArg as LabelColors
                val composer = composerValue as WidgetComposer
                changedValue as Int
                val flags = RecomposeFlags.update(1)
                LabelComposables.label(text, style, colors, this.intArg, composer, flags)
                return unit
            }
            15 -> {
                val keyedContent = secondArg as KeyedContent
                val keys = thirdArg as Array<Any?>
                val content = firstArg as ContentLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                keyedContent.keyed(keys, content, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            16 -> {
                val spec = secondArg as ContainerSpec
                val padding = thirdArg as ContainerPadding
                val content = firstArg as ContentLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                Containers.container(spec, padding, content, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            17 -> {
                val title = firstArg as String
                val callback = secondArg as Callback
                val lambda = thirdArg as StoredComposableLambda
                val composer = composerValue as WidgetComposer
                changedValue as Int
                TitledContents.titled(title, callback, lambda, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            18 -> {
                val widget = firstArg as WeugcWidget
                val context = secondArg as Context
                val config = thirdArg as WidgetLaunchConfig
                val composer = composerValue as WidgetComposer
                val changed = changedValue as Int
                // This uses the same skip test, preferences read and setup gate as the radar
                // branch, with its own group keys.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    composer.startReplaceableGroup(-534706435)
                    val preferences = composer.consume(LocalValues.localState) as PreferencesSnapshot
                    composer.end(false)
                    val state = WeugcStateReader.read(preferences)
                    val size = (composer.consume(WidgetSizes.localSize) as PackedDpSize).packed
                    PackedDpSize.describe(size)
                    state.toString()
                    composer.startReplaceGroup(842018740)
                    val showSetup: Boolean
                    if (state.locationId.length == 0) {
                        composer.end(false)
                        showSetup = true
                    } else if (state.locationId != "current") {
                        composer.end(false)
                        showSetup = false
                    } else {
                        showSetup = !LocationPermissions.isGranted(composer.consume(LocalValues.localContext) as Context)
                        composer.end(false)
                    }
                    if (showSetup) {
                        composer.startReplaceGroup(-88247369)
                        SetupPrompt.show(0, composer)
                        composer.end(false)
                        return unit
                    }
                    composer.startReplaceGroup(-88157996)
                    composer.end(false)
                    // The time left before a reload is the interval minus the time elapsed since
                    // fetchedAt, clamped at zero. For example, a 600000 ms interval fetched 450000
                    // ms ago leaves 150000 ms, so a reload is pending.
                    val interval = ReloadAction.reloadIntervalMillis
                    val now = System.currentTimeMillis()
                    val owner = widget
                    var remaining = interval - (now - state.fetchedAt)
                    if (remaining < 0L) {
                        remaining = 0L
                    }
                    val reloadPending: Boolean
                    if (remaining > 0L) {
                        reloadPending = true
                    } else {
                        reloadPending = false
                    }
                    // A pending reload launches a countdown effect keyed by fetchedAt. Because
                    // remaining is recomputed from the clock on each composition, changedLong
                    // usually reports a change and the remembered effect object is replaced.
                    if (reloadPending) {
                        composer.startReplaceGroup(-456984754)
                        val key: Long = state.fetchedAt
                        val invalid = composer.changedLong(remaining) or composer.changedInstance(context) or
                            composer.changedInstance(config)
                        var effect = composer.rememberedValue()
                        if (invalid || effect === empty) {
                            effect = ReloadCountdown(remaining, context, config, null)
                            composer.updateRememberedValue(effect)
                        }
                        Effects.launched(effect as TwoArgLambda, composer, key)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-456683961)
                        composer.end(false)
                    }
                    // Pixel size and image index are computed as in the radar branch: an exact
                    // match first, then the closest aspect ratio, with index 0 when imageSizes is
                    // empty.
                    val density = WidgetSizes.density(composer.consume(LocalValues.localContext) as Context)
                    val width = (PackedDpSize.width(size) * density).toInt()
                    val height = (PackedDpSize.height(size) * density).toInt()
                    var imageIndex = state.imageSizes.indexOfFirst { it.width == width && it.height == height }
                    if (imageIndex < 0) {
                        // No exact match: pick the size whose aspect ratio is closest to the widget's
                        val ratio = width.toFloat() / height
                        var closest = 0
                        var minDiff = Float.MAX_VALUE
                        state.imageSizes.forEachIndexed { index, imageSize ->
                            val diff = abs(imageSize.width.toFloat() / imageSize.height - ratio)
                            if (diff < minDiff) {
                                minDiff = diff
                                closest = index
                            }
                        }
                        imageIndex = closest
                    }
                    // Unlike the radar branch, needsRefresh is always evaluated here, and it is
                    // bundled into the image request.
                    val needsRefresh = WidgetSizes.needsRefresh(
                        composer.consume(LocalValues.localAppWidgetSize) as PackedDpSize
                    )
                    // The request carries width, height, index and needsRefresh. It is checked
                    // with changedValue, while context is checked with changedInstance, when
                    // deciding whether to rebuild the loader.
                    val request = WeugcImageRequest(width, height, imageIndex, needsRefresh)
                    var stored = composer.rememberedValue()
                    if (stored === empty) {
                        stored = StateFactory.newState(null)
                        composer.updateRememberedValue(stored)
                    }
                    val bitmapState = stored as MutableValue
                    val autoRefresh = state.autoRefresh
                    val widgetId = this.intArg
                    if (autoRefresh) {
                        composer.startReplaceGroup(-1912751985)
                        // The loader effect is keyed by imageUpdatedAt, so a newer image timestamp
                        // relaunches it.
                        val key: Long = state.imageUpdatedAt
                        val invalid = composer.changedInstance(context) or composer.changedInt(widgetId) or
                            composer.changedValue(request)
                        var effect = composer.rememberedValue()
                        if (invalid || effect === empty) {
                            effect = WeugcImageLoader(context, widgetId, request, bitmapState, null)
                            composer.updateRememberedValue(effect)
                        }
                        Effects.launched(effect as TwoArgLambda, composer, key)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1912590537)
                        composer.end(false)
                    }
                    val bitmap = bitmapState.value as Bitmap?
                    val sizeMismatch: Boolean
                    // A size mismatch counts only when needsRefresh is true. It uses the same
                    // tolerance as the radar fit test: a ratio within 0.03 in aspect-fit mode, or
                    // at most 8 px per side, and a null bitmap mismatches.
                    if (needsRefresh) {
                        val aspectFit = state.aspectFit
                        if (bitmap == null || (if (aspectFit)
                                !(abs(bitmap.width.toFloat() / bitmap.height - width.toFloat() / height) <= 0.03f)
                            else abs(bitmap.width - width) > 8 || abs(bitmap.height - height) > 8)) {
                            sizeMismatch = true
                        } else {
                            sizeMismatch = false
                        }
                    } else {
                        sizeMismatch = false
                    }
                    val themeChanged = state.theme.resolve(context) != state.appliedTheme
                    // An image older than the last fetch is outdated. For example, imageUpdatedAt
                    // 100 with fetchedAt 200 forces a reload.
                    val imageOutdated = state.imageUpdatedAt < state.fetchedAt
                    val missing = bitmap == null
                    val reload: Boolean
                    // A reload is due if any one of three conditions holds: size mismatch, theme
                    // change or an outdated image.
                    if (!sizeMismatch && !themeChanged && !imageOutdated) {
                        reload = false
                    } else {
                        reload = true
                    }
                    // Loading shows when there is no bitmap or a reload is due. Background work is
                    // queued only when a bitmap already exists, as in the radar branch.
                    val showLoading = missing || reload
                    if (bitmap != null && reload) {
                        WeugcWorker.Companion
                        WeugcUpdates.enqueue(context, widgetId)
                    }
                    val localContext = composer.consume(LocalValues.localContext) as Context
                    WeugcWidget.widgetFlag
                    val description = WeugcTexts.description(localContext, state, size)
                    // The widget's dependency is filled only while it is still null, so later
                    // compositions reuse the first instance.
                    if (owner.injectedDependency == null) {
                        EntryPointLookup.get(localContext, WeugcWidgetEntryPoint::class.java) as AppComponentImpl
                        owner.injectedDependency = DependencyProviders.create()
                    }
                    DeepLinkBuilder(localContext)
                    // The posts action uses DeepLinkBuilder.paramsOf(config), while the post
                    // action below uses config.launchParams(). Both target the same location id
                    // and description.
                    val postsAction = ActionWrappers.wrap(
                        WidgetActions.openScreen(
                            localContext, DeepLinkBuilder.paramsOf(config), state.locationId,
                            WidgetDestination.WEUGC, description
                        )
                    )
                    if (owner.injectedDependency == null) {
                        EntryPointLookup.get(localContext, WeugcWidgetEntryPoint::class.java) as AppComponentImpl
                        owner.injectedDependency = DependencyProviders.create()
                    }
                    DeepLinkBuilder(localContext)
                    val postAction = ActionWrappers.wrap(
                        WidgetActions.openScreen(
                            localContext, config.launchParams(), state.locationId,
                            WidgetDestination.WEUGC_POST, description
                        )
                    )
                    val theme = state.theme
                    // The background mapping matches the radar branch: dark, light or a day/night
                    // pair, and any other ordinal throws.
                    val background: ColorSource = when (theme.ordinal) {
                        0 -> FixedColor(WidgetPalettes.dark.background)
                        1 -> FixedColor(WidgetPalettes.light.background)
                        2 -> DayNightColor(WidgetPalettes.light.background, WidgetPalettes.dark.background)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The foreground again comes from the light palette. Here a highlight color
                    // fills the last slot in place of the radar's frame, dimmed and overlay
                    // colors.
                    val palette = WidgetPalettes.light
                    val text = palette.text
                    val textColor = FixedColor(text)
                    val subText = palette.subText
                    val subTextColor = FixedColor(subText)
                    val accent = palette.accent
                    val accentColor = FixedColor(accent)
                    val divider = palette.divider
                    val dividerColor = FixedColor(divider)
                    val secondSubTextColor = FixedColor(subText)
                    val secondTextColor = FixedColor(text)
                    val thirdTextColor = FixedColor(text)
                    val highlight = palette.highlight
                    val highlightColor = FixedColor(highlight)
                    // reloadPending is passed alongside showLoading, so the layout receives the
                    // countdown state and the loading state separately.
                    WeugcWidgetLayout.content(
                        state,
                        WeugcWidgetColors(
                            textColor, subTextColor, accentColor, dividerColor, secondSubTextColor,
                            secondTextColor, background, thirdTextColor, highlightColor
                        ),
                        bitmap, showLoading, reloadPending, postsAction, postAction, composer, 0
                    )
                    return unit
                }
                // On the skipping path, the composer keeps the previous output of this branch.
                composer.skipToGroupEnd()
                return unit
            }
            19 -> {
                val scope = firstArg as OptionScope
                val option = secondArg as ToggleOption
                val callback = thirdArg as Callback
                val composer = composerValue as WidgetComposer
                changedValue as Int
                OptionComposables.toggleRow(scope, option, callback, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
            else -> {
                // Any kind outside 0 through 19 lands here and is cast as a choice row, so an
                // unexpected kind fails on these casts rather than being ignored.
                val scope = firstArg as OptionScope
                val option = secondArg as ChoiceOption
                val callback = thirdArg as Callback
                val composer = composerValue as WidgetComposer
                changedValue as Int
                OptionComposables.choiceRow(scope, option, callback, composer, RecomposeFlags.update(intArg or 1))
                return unit
            }
        }
    }

    constructor(state: ContentState, content: ContentLambda, modifier: WidgetModifier, intArg: Int) {
        // state goes to secondArg and content to firstArg, matching the casts in branch 1.
        kind = 1
        secondArg = state
        firstArg = content
        thirdArg = modifier
        this.intArg = intArg
    }

    constructor(provider: ItemProvider, secondArg: Any?, intArg: Int, thirdArg: Any?, mask: Int) {
        // For kind 6, the two untyped values are stored as given and forwarded to providedItem
        // without casts.
        kind = 6
        firstArg = provider
        this.secondArg = secondArg
        this.intArg = intArg
        this.thirdArg = thirdArg
    }

    constructor(scope: ListScope, intArg: Int, rowData: RowData, rowStyle: RowStyle, mask: Int) {
        // For kind 4, intArg is stored for indexedRow's plain argument, not for change flags.
        kind = 4
        firstArg = scope
        this.intArg = intArg
        secondArg = rowData
        thirdArg = rowStyle
    }

    constructor(firstArg: Any?, modifier: WidgetModifier, slot: SlotLambda, intArg: Int, kind: Byte) {
        // The caller chooses kind. The branch it selects must cast firstArg, thirdArg as the
        // modifier and secondArg as its lambda type, or invoke throws.
        this.kind = kind
        this.firstArg = firstArg
        thirdArg = modifier
        secondArg = slot
        this.intArg = intArg
    }

    constructor(secondArg: Any?, thirdArg: Any?, content: ContentLambda, intArg: Int, kind: Byte) {
        // content is stored in firstArg, matching branches such as 8, 9, 15 and 16, which read
        // content there and their scope, spec, keys or padding from the other two slots.
        this.kind = kind
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        firstArg = content
        this.intArg = intArg
    }

    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, intArg: Int, kind: Byte) {
        // This general form stores each value in the slot named for it, so the chosen kind alone
        // fixes how invoke casts them.
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.intArg = intArg
    }

    constructor(text: String, style: LabelStyle, colors: LabelColors, intArg: Int, mask: Int) {
        // For kind 14, intArg reaches label as an ordinary argument, while the flags are fixed at
        // RecomposeFlags.update(1).
        kind = 14
        firstArg = text
        secondArg = style
        thirdArg = colors
        this.intArg = intArg
    }
}
