/*
 * Builds lists of half-hour time choices for a morning range (hours 0 to 17) and an evening range
 * (18 to 23) from string resources, and renders them in Compose. TimeOptionList lays out a title,
 * a subtitle, a selector over the option labels, and two buttons. It keeps the pending choice in
 * remembered state that starts from the current value, and hands that state to the selector
 * callback and to the second button's callback. SelectableTimeOption and ExpandableTimeOption wrap
 * the same content in a clickable that calls performSelection. Each composable registers a restart
 * block with its own arguments.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class TimeOptions {

    /**
     * Both bounds are inclusive with step 1, so this range covers 18 hours and buildHourTimes
     * turns it into 36 options.
     */
    public static final IntRange MORNING_HOURS = new IntRange(0, 17, 1);

    /**
     * Six hours, giving 12 options.
     */
    public static final IntRange EVENING_HOURS = new IntRange(18, 23, 1);

    /**
     * i5 carries the caller's change bits, three per parameter. Bits 1–3 (mask 14) belong to
     * timeOptionSet, 48 to str, 384 to function1 and 3072 to onDone. In each slot the higher bit
     * (4, 32, 256, 2048) means changed and the lower bit (2, 16, 128, 1024) means unchanged.
     */
    public static final void TimeOptionList(final TimeOptionSet timeOptionSet, final String str, final Function1 function1, final Function0 onDone, Composer composer, int i5) {
        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
        NodeSetter setCompositeKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
        NodeSetter setCompositionLocals = NodeSetters.SET_COMPOSITION_LOCALS;
        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
        composer.startRestartGroup(-1409973517);
        int i6 = (composer.changed(timeOptionSet) ? 4 : 2) | i5;
        if ((i5 & 48) == 0) {
            i6 |= composer.changed(str) ? 32 : 16;
        }
        if ((i5 & 384) == 0) {
            i6 |= composer.changedInstance(function1) ? 256 : 128;
        }
        if ((i5 & 3072) == 0) {
            i6 |= composer.changedInstance(onDone) ? 2048 : 1024;
        }
        // Mask 1171 keeps bit 0 plus the four unchanged bits. The body is skipped only when the
        // result equals 1170, that is when all four parameters are unchanged and bit 0 is clear;
        // any changed parameter forces execution.
        if (composer.shouldExecute(i6 & 1, (i6 & 1171) != 1170)) {
            LazyListState lazyListState = ComposeCacheUtil.rememberDefaultState(EmptyIterable.EMPTY_LIST, SdkHelper.HORIZONTAL_BIAS_START, composer, 0);
            int hash = Long.hashCode(composer.compoundKeyHash);
            LocalValues currentLocals = composer.currentLocals();
            Modifier emptyModifier = ModifierBase.EMPTY_MODIFIER;
            Modifier y = Alignment.materializeModifier(composer, emptyModifier);
            // Every node follows the same order: create the node while inserting, otherwise reuse
            // the existing one, then set the measure policy, composition locals, key hash and
            // modifier. The three nodes opened here are closed by the end(true) calls, innermost
            // first.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = NodeFactories.DEFAULT_FACTORY;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, lazyListState);
            Updater.set(setCompositionLocals, composer, currentLocals);
            Bits.setInt(hash, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, y);
            String str2 = timeOptionSet.title;
            ArrayList arrayList = timeOptionSet.options;
            LocalKey localTheme = LocalThemeProvider.LOCAL_THEME;
            TextStyleSpec textStyleSpec = ((ThemeHolder) composer.consume(localTheme)).titleStyle;
            TextComponents.Text(str2, CardConstants.paddingSymmetric(ModifierExt.weight(emptyModifier, 1.0f), 24.0f, 16.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyleSpec, false, composer, 48, 0,
                    458748);
            String str3 = timeOptionSet.subtitle;
            TextStyleSpec bodyStyle = ((ThemeHolder) composer.consume(localTheme)).bodyStyle;
            TextComponents.Text(str3, CardConstants.paddingSymmetricWithDefaults(ModifierExt.weight(emptyModifier, 1.0f), 24.0f, 0.0f, 2), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, false, composer, 48,
                    0, 458748);
            // The state is created only on first composition from str and is not keyed on it, so a
            // later str leaves the remembered selection unchanged.
            Object rememberedValue = composer.rememberedValue();
            Sentinel empty = EmptyMarker.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = ViewModelHelper.createState(str);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableValue mutableValue = (MutableValue) rememberedValue;
            Modifier modifier = ModifierExt.weight(emptyModifier, 1.0f);
            BoxMeasurePolicy boxMeasure = DefaultStyles.lookupSpec(SdkHelper.ALIGN_CENTER, false);
            int hash2 = Long.hashCode(composer.compoundKeyHash);
            LocalValues currentLocals2 = composer.currentLocals();
            Modifier y2 = Alignment.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, boxMeasure);
            Updater.set(setCompositionLocals, composer, currentLocals2);
            Bits.setInt(hash2, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, y2);
            // Index of the option whose value is the current selection, else the last option
            Iterator it = arrayList.iterator();
            // For example, str "0630" in the morning list passes hours 0 to 5 (12 options) plus
            // "0600", so it stops at index 13.
            int i10 = 0;
            while (true) {
                if (!it.hasNext()) {
                    i10 = -1;
                    break;
                }
                if (((TimeOption) it.next()).value.equals(str)) {
                    break;
                }
                i10++;
            }
            // When nothing matches, the last option is chosen. With the extra option appended,
            // that is the entry whose value is "".
            if (i10 < 0) {
                i10 = arrayList.size() - 1;
            }
            ArrayList iterable;
            // The labels keep the same order as the options, so i10 indexes both lists.
            ArrayList arrayList2 = new ArrayList<>(ParcelUtils.sizeOrDefault(iterable = arrayList, 10));
            for (TimeOption timeOption : (ArrayList<TimeOption>) iterable) {
                arrayList2.add(timeOption.label);
            }
            Modifier j0 = CardConstants.paddingWithDefaults(emptyModifier, 0.0f, 8.0f, 0.0f, 0.0f, 13);
            // A value of 4 in the low slot means timeOptionSet changed, so the selector callback
            // is rebuilt around the new set and the same remembered state.
            int optionSetChanged = (i6 & 14) != 4 ? 0 : 1;
            Object rememberedValue2 = composer.rememberedValue();
            if (optionSetChanged != 0 || rememberedValue2 == empty) {
                rememberedValue2 = new TaskDispatcher5(timeOptionSet, mutableValue, (byte) 5);
                composer.updateRememberedValue(rememberedValue2);
            }
            WidgetHelper.renderProgressBar(arrayList2, i10, j0, 0.0f, (Function1) rememberedValue2, composer, 384);
            // Closes the box that holds the selector; the button row below is a sibling inside the
            // outer node.
            composer.end(true);
            HorizontalBias horizontalBiasEnd = SdkHelper.HORIZONTAL_BIAS_END;
            Modifier f0 = CardConstants.paddingAll(new WrapperNodeElement(horizontalBiasEnd), 8.0f);
            RowPolicy rowPolicy = ComposeStateHelper.rememberState(EmptyIterable.EMPTY_STATE, SdkHelper.VERTICAL_BIAS_TOP, composer, 0);
            int hash3 = Long.hashCode(composer.compoundKeyHash);
            LocalValues currentLocals3 = composer.currentLocals();
            Modifier y3 = Alignment.materializeModifier(composer, f0);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, rowPolicy);
            Updater.set(setCompositionLocals, composer, currentLocals3);
            Bits.setInt(hash3, composer, setCompositeKeyHash, composer);
            Updater.set(setModifier, composer, y3);
            int onDoneBits = i6 & 3072;
            // The first button's callback is rebuilt only when onDone is reported changed.
            int onDoneChanged = onDoneBits == 2048 ? 1 : 0;
            Object rememberedValue3 = composer.rememberedValue();
            if (onDoneChanged != 0 || rememberedValue3 == empty) {
                rememberedValue3 = new ActionCallback(onDone, (byte) 25);
                composer.updateRememberedValue(rememberedValue3);
            }
            ViewParentCompat.button((Function0) rememberedValue3, null, false, null, null, EmptyIterable.EMPTY_MODIFIER, composer, 12582912, 126);
            // The second callback captures function1, onDone and the selection state, so a change
            // to either callback rebuilds it.
            int callbacksChanged = ((i6 & 896) == 256 ? 1 : 0) | (onDoneBits == 2048 ? 1 : 0);
            Object rememberedValue4 = composer.rememberedValue();
            if (callbacksChanged != 0 || rememberedValue4 == empty) {
                rememberedValue4 = new SelectionCallback(function1, onDone, mutableValue, (byte) 2);
                composer.updateRememberedValue(rememberedValue4);
            }
            ViewParentCompat.button((Function0) rememberedValue4, null, false, null, null, EmptyIterable.EMPTY_CONTENT, composer, 12582912, 126);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope gets a block that calls this function again with the same arguments and
        // the original i5.
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ScopedInvokeLambda(timeOptionSet, str, function1, onDone, i5);
        }
    }

    /**
     * Bit 2 of defaults means selected was omitted. Its slot is then set to 48 instead of being
     * compared, and the value falls back to false.
     */
    public static final void SelectableTimeOption(String title, boolean selected, Function1 onSelected, Function0 performSelection, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-111104592);
        int dirty = (composer.changed(title) ? 4 : 2) | changed;
        int selectedDefault = defaults & 2;
        int dirty2 = (selectedDefault != 0 ? dirty | 48 : dirty | (composer.changed(selected) ? 32 : 16)) | (composer.changedInstance(onSelected) ? 256 : 128) | (composer.changedInstance(performSelection) ? 2048 : 1024);
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 1171) != 1170)) {
            if (selectedDefault != 0) {
                selected = false;
            }
            // Shifting right by 9 moves performSelection's bits (1024/2048) into the
            // first-parameter slot (2/4); for example, 2048 >> 9 & 14 is 4, which passes "changed"
            // on to Clickable.
            ClickableBox.Clickable(performSelection, ComposableLambdas.rememberComposableLambda(-1690784460, new TimeOptionContent(selected, title, onSelected, performSelection, (byte) 1), composer), composer, dirty2 >> 9 & 14 | 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SelectableTimeOptionRestart(title, selected, onSelected, performSelection, changed, defaults, (byte) 1);
        }
    }

    /**
     * Same flow as SelectableTimeOption, with its own group key and content variant 0 instead of
     * 1.
     */
    public static final void ExpandableTimeOption(String title, boolean selected, Function1 onSelected, Function0 performSelection, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-2119030768);
        int dirty = (composer.changed(title) ? 4 : 2) | changed;
        int selectedDefault = defaults & 2;
        int dirty2 = (selectedDefault != 0 ? dirty | 48 : dirty | (composer.changed(selected) ? 32 : 16)) | (composer.changedInstance(onSelected) ? 256 : 128) | (composer.changedInstance(performSelection) ? 2048 : 1024);
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 1171) != 1170)) {
            if (selectedDefault != 0) {
                selected = false;
            }
            ClickableBox.Clickable(performSelection, ComposableLambdas.rememberComposableLambda(1889651212, new TimeOptionContent(selected, title, onSelected, performSelection, (byte) 0), composer), composer, dirty2 >> 9 & 14 | 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SelectableTimeOptionRestart(title, selected, onSelected, performSelection, changed, defaults, (byte) 0);
        }
    }

    /**
     * Returns two options for hour i5: minute 0 and minute 30. Each label comes from a formatted
     * resource, and each value is the zero-padded hour followed by the minutes, e.g. hour 7 gives
     * "0700" and "0730".
     */
    public static final List buildHourTimes(Context context, int i5) {
        String string = Objects.requireNonNull(context.getString(2131886693, Integer.valueOf(i5), Integer.valueOf(0)));
        String format = ActivityLifecycleOwnerUtils.format("%02d00", i5);
        String string2 = Objects.requireNonNull(context.getString(2131886693, Integer.valueOf(i5), Integer.valueOf(30)));
        String format2 = ActivityLifecycleOwnerUtils.format("%02d30", i5);
        return ParcelUtils.listOf(new TimeOption[]{new TimeOption(string, format), new TimeOption(string2, format2)});
    }

    /**
     * Both branches share the title and hour list. When z is set, the subtitle resource differs
     * and one more option with an empty value is appended, giving 37 entries instead of 36.
     */
    public static final TimeOptionSet morningTimeOptions(Context context, boolean z) {
        IntProgression morningHours = MORNING_HOURS;
        if (z) {
            String string = context.getString(2131886691);
            // getClass() throws if the resource lookup returned null.
            string.getClass();
            String string2 = context.getString(2131886289);
            string2.getClass();
            ArrayList arrayList = new ArrayList<>();
            Iterator it = morningHours.iterator();
            while (((IntProgressionIterator) it).hasNext) {
                CollectionHelper.addAll(arrayList, buildHourTimes(context, ((IntIterator) it).nextInt()));
            }
            String string3 = context.getString(2131886688);
            string3.getClass();
            return new TimeOptionSet(string, string2, CollectionUtils2.plusElement(arrayList, new TimeOption(string3, "")));
        }
        String string4 = context.getString(2131886691);
        string4.getClass();
        String string5 = context.getString(2131886288);
        string5.getClass();
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it2 = morningHours.iterator();
        while (((IntProgressionIterator) it2).hasNext) {
            CollectionHelper.addAll(arrayList2, buildHourTimes(context, ((IntIterator) it2).nextInt()));
        }
        return new TimeOptionSet(string4, string5, arrayList2);
    }

    /**
     * Same structure as morningTimeOptions over hours 18 to 23, giving 12 options, or 13 with the
     * empty-valued option when z is set.
     */
    public static final TimeOptionSet eveningTimeOptions(Context context, boolean z) {
        IntProgression eveningHours = EVENING_HOURS;
        if (z) {
            String string = context.getString(2131886692);
            string.getClass();
            String string2 = context.getString(2131886289);
            string2.getClass();
            ArrayList arrayList = new ArrayList<>();
            Iterator it = eveningHours.iterator();
            while (((IntProgressionIterator) it).hasNext) {
                CollectionHelper.addAll(arrayList, buildHourTimes(context, ((IntIterator) it).nextInt()));
            }
            String string3 = context.getString(2131886688);
            string3.getClass();
            return new TimeOptionSet(string, string2, CollectionUtils2.plusElement(arrayList, new TimeOption(string3, "")));
        }
        String string4 = context.getString(2131886692);
        string4.getClass();
        String string5 = context.getString(2131886288);
        string5.getClass();
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it2 = eveningHours.iterator();
        while (((IntProgressionIterator) it2).hasNext) {
            CollectionHelper.addAll(arrayList2, buildHourTimes(context, ((IntIterator) it2).nextInt()));
        }
        return new TimeOptionSet(string4, string5, arrayList2);
    }
}
