/*
 * Holds two composable bodies chosen by a kind byte over four captured objects, and runs them
 * through invoke with a receiver, a Composer and an int of change flags. Kind 0 remembers a
 * TaskState and a StateHolder in composer slots, installs a disposable effect when a screen state
 * is present, adds a prefetch modifier and renders a ContentBoxLayout. Any other kind renders
 * either a theme settings item or a section header depending on config.enabled, and skips to the
 * group end when nothing needs recomposing. Every cached object follows one pattern: read the next
 * slot, rebuild it when the slot holds the empty marker or a key changed, and write it back with
 * updateValue.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public final class ScreenContentLambda implements ContextualFunction {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object receiver, Object arg1, Object arg2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ByteHolder empty = EmptyMarker.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
        case 0: {
            ScreenState state = (ScreenState) first;
            Modifier modifier = (Modifier) second;
            LayoutMeasurePolicy measurePolicy = (LayoutMeasurePolicy) third;
            ContentState content = (ContentState) fourth;
            ScopeOwner scope = (ScopeOwner) receiver;
            Composer composer = (Composer) arg1;
            ((Integer) arg2).intValue();
            // Slots are read in a fixed order on each pass, so this first read always finds the
            // TaskState, which is built once and then reused.
            Object current = composer.nextSlot();
            if (current == empty) {
                current = new TaskState(scope, new MaybeState(content, (byte) 14));
                composer.updateValue(current);
            }
            TaskState task = (TaskState) current;
            // The StateHolder wraps that same task and is kept in the next slot, so both share one
            // lifetime.
            Object screenHolderCache = composer.nextSlot();
            if (screenHolderCache == empty) {
                screenHolderCache = new StateHolder(new TypedHolder2(task));
                composer.updateValue(screenHolderCache);
            }
            StateHolder screenHolder = (StateHolder) screenHolderCache;
            // Separate start and end groups for the state and no-state paths let their slot
            // layouts differ; each startGroup is paired with an endGroup(false).
            if (state != null) {
                composer.startGroup(1743490539);
                composer.startGroup(887527095);
                String fingerprint = Build.FINGERPRINT;
                EventHandler2 eventHandler;
                // When the build fingerprint equals "robolectric", a remembered NoopHandler
                // replaces the view-based event handler.
                if (fingerprint != null && fingerprint.equals("robolectric")) {
                    composer.startGroup(1345548711);
                    Object noopHandler = composer.nextSlot();
                    if (noopHandler == empty) {
                        noopHandler = new NoopHandler();
                        composer.updateValue(noopHandler);
                    }
                    eventHandler = (NoopHandler) noopHandler;
                    composer.endGroup(false);
                } else {
                    composer.startGroup(1345729441);
                    View view = (View) composer.consume(CompositionLocals.LocalView);
                    boolean changedView = composer.changed(view);
                    Object handlerHolder = composer.nextSlot();
                    // A handler is looked up again when the view changes or nothing is cached. The
                    // view tag lets every composition on the same view share one ViewEventHandler,
                    // which is created and tagged only when the tag holds none.
                    if (changedView || handlerHolder == empty) {
                        // Reuse the handler cached on the view, if any
                        Object tagged = view.getTag(2131296683);
                        EventHandler2 existing = (tagged instanceof EventHandler2) ? (EventHandler2) tagged : null;
                        if (existing == null) {
                            existing = new ViewEventHandler(view);
                            view.setTag(2131296683, existing);
                        }
                        handlerHolder = existing;
                        composer.updateValue(handlerHolder);
                    }
                    eventHandler = (EventHandler2) handlerHolder;
                    composer.endGroup(false);
                }
                composer.endGroup(false);
                Object[] keys = new Object[4];
                keys[0] = state;
                keys[1] = task;
                keys[2] = screenHolder;
                keys[3] = eventHandler;
                // The effect parameters are rebuilt when any of the four keys changed; the
                // non-short-circuit | makes every changed check run on each pass.
                boolean changedState = composer.changed(state);
                boolean changedTask = changedState | composer.changedInstance(task);
                boolean changedScreen = changedTask | composer.changedInstance(screenHolder);
                boolean changedEvent = changedScreen | composer.changedInstance(eventHandler);
                Object screenContentCache = composer.nextSlot();
                if ((changedEvent || screenContentCache == empty)) {
                    screenContentCache = new AdViewParams(state, task, screenHolder, eventHandler, (byte) 3);
                    composer.updateValue(screenContentCache);
                }
                // The disposable effect is keyed on the same four objects, so a change in any of
                // them restarts it with the current AdViewParams.
                LaunchedEffect2.disposableEffect(keys, (Block) screenContentCache, composer);
                composer.endGroup(false);
            } else {
                composer.startGroup(1744076749);
                composer.endGroup(false);
            }
            int spacing = LayoutDefaults.DEFAULT;
            Modifier baseModifier;
            if (state != null) {
                // With a state present, a PrefetchStateElement is appended to the caller's
                // modifier; without one, the modifier is used as given.
                Modifier withPrefetch = modifier.then(new PrefetchStateElement(state));
                baseModifier = withPrefetch != null ? withPrefetch : modifier;
            } else {
                baseModifier = modifier;
            }
            // The click action depends on the task and the measure policy, so a change in either
            // rebuilds it.
            boolean changedTask = composer.changed(task);
            boolean changedPolicy = changedTask | composer.changed(measurePolicy);
            Object clickAction = composer.nextSlot();
            if (changedPolicy || clickAction == empty) {
                clickAction = new ClickAction(task, measurePolicy, (byte) 14);
                composer.updateValue(clickAction);
            }
            AppUtils.ContentBoxLayout(screenHolder, baseModifier, (SuspendFunction2) clickAction, composer, 8);
            return unit;
        }
        default: {
            Config config = (Config) first;
            Area area = (Area) second;
            DailyForecast dayForecast = (DailyForecast) third;
            Block onToggle = (Block) fourth;
            AnimationSpecFactory animSpecs = (AnimationSpecFactory) receiver;
            Composer composer = (Composer) arg1;
            int flags = ((Integer) arg2).intValue();
            animSpecs.getClass();
            // When bits 1 and 2 (mask 6) carry no change information about the receiver, bit 4 is
            // set if it changed and bit 2 if it did not. With flags 0 and a changed receiver,
            // flags become 4.
            if ((flags & 6) == 0) {
                flags |= composer.changed(animSpecs) ? 4 : 2;
            }
            // The body runs unless flags masked with 19 equal exactly 18, that is bits 2 and 16
            // set with bit 1 clear. Flags 18 can therefore skip while 20 runs; a skip jumps to the
            // group end.
            if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                boolean enabled = config.enabled;
                ModifierBase rangeStart = ModifierBase.EMPTY;
                // Enabled configs render ThemeSettingsItem with a sized modifier whose click is
                // ToggleHandler kind 3. Disabled ones render SectionHeader with ToggleHandler kind
                // 4. Each handler is cached and rebuilt only when onToggle changes.
                if (enabled) {
                    composer.startGroup(679060675);
                    Modifier mod = AnimationSpecFactory.applyAnimations(animSpecs, rangeStart);
                    boolean changedArea = composer.changed(onToggle);
                    Object onClickCache = composer.nextSlot();
                    if (changedArea || onClickCache == empty) {
                        onClickCache = new ToggleHandler(onToggle, (byte) 3);
                        composer.updateValue(onClickCache);
                    }
                    Modifier sized = ModifierSize.sized(mod, false, (Function0) onClickCache, 15);
                    SharedUiUtils.ThemeSettingsItem(area, dayForecast, sized, composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(679334126);
                    boolean changed = composer.changed(onToggle);
                    Object headerClickCache = composer.nextSlot();
                    if (changed || headerClickCache == empty) {
                        headerClickCache = new ToggleHandler(onToggle, (byte) 4);
                        composer.updateValue(headerClickCache);
                    }
                    Function0 onClick = (Function0) headerClickCache;
                    Modifier mod = AnimationSpecFactory.applyAnimations(animSpecs, rangeStart);
                    ComposeUtils2.SectionHeader(onClick, mod, composer, 0);
                    composer.endGroup(false);
                }
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
        }
        }
    }
}
