/*
 * Static helpers that a widget-based Android app calls from many places, plus abstract offset and
 * margin hooks that subclasses implement. The helpers cover lenient string formatting,
 * PendingIntent and background-work setup for home-screen widgets, Kotlin metadata reading,
 * byte-level header parsing, and overload and lookup-scope resolution. Most of the class is
 * Compose UI functions and remember helpers. Each UI function follows one protocol: open a restart
 * group, build a dirty bit mask from what changed, either run the body or skip to the group end,
 * then close the group and register a restart lambda with the same arguments. ItemList feeds
 * ListContent, ComposeScreen uses rememberLayoutState, and two remember helpers delegate to
 * rememberCachedValue. startUpdateJob shares the widget-id job map kept on RadarWorker.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarWorker;
import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetConfigurationActivity;

import kotlin.Metadata;

public abstract class AppHelpers {
    /**
     * Searches from -1 so that a span beginning at index 0 still counts as a transition. If no
     * span of the type begins or ends inside the text, the search runs to the end and returns the
     * length, giving false. For plain "hello" with no spans the call returns 5, which equals the
     * length, so the answer is false.
     */
    public static final boolean hasSpanOfType(Spanned spanned, Class spanType) {
        return spanned.nextSpanTransition(-1, spanned.length(), spanType) != spanned.length();
    }

    public static void setListener(ListenerHost host, ChangeListener listener) {
        host.listener = listener;
    }

    /**
     * Replaces each "%s" in order with the next argument, rendered through safeToString; no other
     * format specifiers are recognised. Arguments left over after the last placeholder are
     * appended in square brackets, so formatTemplate("x %s", 1, 2, 3) yields "x 1 [2, 3]".
     * Placeholders left over after the arguments run out stay literal, so formatTemplate("a %s b
     * %s", 1) yields "a 1 b %s".
     */
    public static String formatTemplate(String template, Object... args) {
        int length = template.length();
        // Reserves about 16 characters per argument on top of the template length, so typical
        // short values fit without the builder growing.
        StringBuilder builder = new StringBuilder((args.length * 16) + length);
        int argIndex = 0;
        int position = 0;
        while (argIndex < args.length) {
            // The search restarts just past the previous placeholder, because position is advanced
            // by the two characters of "%s". The loop stops at the first missing placeholder, even
            // if arguments remain.
            int indexOf = template.indexOf("%s", position);
            if (indexOf == -1) {
                break;
            }
            builder.append(template, position, indexOf);
            builder.append(safeToString(args[argIndex]));
            position = indexOf + 2;
            argIndex++;
        }
        // Copies the template tail after the last consumed placeholder, or the whole template when
        // no placeholder was found.
        builder.append(template, position, template.length());
        if (argIndex < args.length) {
            String separator = " [";
            // The separator starts as " [" and becomes ", " after the first extra argument, which
            // gives the bracketed, comma-separated list.
            while (argIndex < args.length) {
                builder.append(separator);
                builder.append(safeToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Never lets an argument's toString failure escape into the caller's formatting. A null
     * argument becomes the text "null".
     */
    public static String safeToString(Object value) {
        if (value == null) {
            return "null";
        }
        try {
            return value.toString();
        } catch (Exception e) {
            // When toString throws, the object is identified by its class name and identity hash
            // instead, because its own toString cannot be used. The exception is logged as a
            // warning, and a marker is returned that names the object id and the exception class.
            String objectId = new StringBuilder(value.getClass().getName()).append('@')
                    .append(Integer.toHexString(System.identityHashCode(value))).toString();
            Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for ".concat(objectId), e);
            return StringBuilderUtils.startBuilder("<", objectId, " threw ").append(e.getClass().getName()).append(">").toString();
        }
    }

    /**
     * Builds the PendingIntent that opens the widget configuration screen for one widget id. The
     * id is carried both as an extra and as the request code.
     */
    public static PendingIntent createConfigurePendingIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, OldWidgetConfigurationActivity.class).setAction("android.appwidget.action.APPWIDGET_CONFIGURE").putExtra("appWidgetId", appWidgetId).addFlags(268435456).addFlags(32768);
        intent.getClass();
        // The widget id is used as the request code because Android ignores extras when it matches
        // PendingIntents. Without distinct request codes, configure intents for different widgets
        // would resolve to the same PendingIntent.
        PendingIntent activity = PendingIntent.getActivity(context, appWidgetId, intent, 201326592);
        activity.getClass();
        return activity;
    }

    /**
     * The owner is cast to ModifierNode and the search starts at its child. The aggregateKinds
     * check rejects the whole chain at once when no node below carries any bit of the mask.
     */
    public static final ModifierNode findNodeWithFlags(NodeOwner owner, int mask) {
        ModifierNode node = ((ModifierNode) owner).node.child;
        if (node == null || (node.aggregateKinds & mask) == 0) {
            return null;
        }
        while (node != null) {
            int kinds = node.kinds;
            // Walking stops with null at the first node whose kinds has bit 2 set, so matches
            // beyond that node are never returned. Otherwise the first node sharing any bit with
            // the mask wins.
            if ((kinds & 2) != 0) {
                return null;
            }
            if ((kinds & mask) != 0) {
                return node;
            }
            node = node.child;
        }
        return null;
    }

    /**
     * Reads a header and an optional trailing 6-byte field from the reader, starting at position.
     * The result is the packed value assembled below, or the sentinel -9223372036854775807L when
     * any check fails.
     */
    public static long parseSixByteValue(ByteReader reader, int position, int pid) {
        reader.setPosition(position);
        // At least 5 bytes are needed for the 4-byte header plus one length byte. Fewer return the
        // sentinel without reading anything.
        if (reader.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = reader.readInt();
        // the packet id sits in bits 8..20 of the header
        if ((8388608 & header) != 0 || ((header & 0x1fff00) >> 8) != pid || (header & 32) == 0 || reader.readUnsignedByte() < 7 || reader.bytesLeft() < 7 || (reader.readUnsignedByte() & 16) != 16) {
            // Any failed check returns the sentinel: a set 0x800000 bit, a mismatched packet id, a
            // clear 0x20 bit, a length byte below 7, fewer than 7 bytes left, or a flag byte
            // without bit 16. The reader's position is left wherever the failing check stopped.
            return -9223372036854775807L;
        }
        byte[] bytes = new byte[6];
        reader.readBytes(bytes, 0, 6);
        // Builds a 33-bit value from the first five bytes: four full bytes shifted into bits
        // 32..1, plus the top bit of the fifth byte as bit 0. The sixth byte is read but not used.
        // All-0xff input gives 8589934591, which is 2^33 − 1.
        return ((bytes[0] & 0xffL) << 25) | ((bytes[1] & 0xffL) << 17) | ((bytes[2] & 0xffL) << 9) | ((bytes[3] & 0xffL) << 1) | ((bytes[4] & 0xffL) >> 7);
    }

    /**
     * Returns null when the function's class has no Metadata annotation or its d1 array is empty.
     * Otherwise it decodes the function proto with its name table and deserializes it into a
     * descriptor against the function's own class.
     */
    public static final ReflectedFunction findKotlinMetadata(FunctionObject function) {
        Metadata annotation = function.getClass().getAnnotation(Metadata.class);
        if (annotation != null) {
            String[] data = annotation.d1();
            if (data.length == 0) {
                data = null;
            }
            if (data != null) {
                ValuePair parsed = ProtoReaders.readFunctionData(data, annotation.d2());
                ProtoNameResolver nameResolver = (ProtoNameResolver) parsed.first;
                FunctionProto proto = (FunctionProto) parsed.second;
                // Passes the annotation's mv array together with bit 8 of xi as the version
                // information used by the deserializer.
                MetadataVersion version = new MetadataVersion(annotation.mv(), (annotation.xi() & 8) != 0);
                Class functionClass = function.getClass();
                // requireNonNull makes a proto without a type table fail with a
                // NullPointerException here, rather than later during deserialization.
                TypeTableView typeTable = new TypeTableView(Objects.requireNonNull(proto.typeTable));
                DescriptorMarker marker = DescriptorMarker.INSTANCE;
                FunctionDescriptorView descriptor = (FunctionDescriptorView) DescriptorDeserializer.deserialize(functionClass, FunctionLoaders.LOAD_FUNCTION, proto, nameResolver, typeTable, version, marker);
                return new ReflectedFunction(ContainerStubs.LOCAL, descriptor);
            }
        }
        return null;
    }

    /**
     * Remembers one ToggleState per call site and starts two effects that share it. The first
     * effect is keyed on the current value; the second is keyed on the enabled flag and the value
     * together. Both read the latest value and enabled flag through updated-state holders, so a
     * running effect sees new inputs without restarting.
     */
    public static final ToggleState rememberStateValue(StateValue value, ComposeContext composer, int changed) {
        value.getClass();
        // The outer replace group is closed by the final endGroup. Each inner group wraps exactly
        // one remembered slot, so the slot order stays the same on every recomposition.
        composer.startReplaceGroup(-1775190665);
        composer.startReplaceGroup(52282707);
        Object remembered = composer.rememberedValue();
        SlotMarker empty = ComposeSlots.EMPTY;
        // The EMPTY marker means this slot was never filled. The state is therefore created only
        // on first composition and reused after that.
        if (remembered == empty) {
            remembered = new ToggleState();
            composer.updateRememberedValue(remembered);
        }
        ToggleState state = (ToggleState) remembered;
        composer.endGroup(false);
        ObservableValue latestValue = StateHelpers.rememberUpdated(value, composer);
        Boolean enabled = (Boolean) state.enabled.getValue();
        enabled.getClass();
        ObservableValue latestEnabled = StateHelpers.rememberUpdated(enabled, composer);
        StateValue currentValue = (StateValue) latestValue.getValue();
        composer.startReplaceGroup(52291809);
        boolean stateChanged = composer.changed(latestValue) | composer.changed(latestEnabled);
        // Because & binds tighter than ^, this is (changed & 0x70) ^ 0x30. It is reused for both
        // effects to decide whether the caller's bits force a recomputation.
        int delayBits = changed & 0x70 ^ 0x30;
        // The effect is rebuilt when either holder changed. It is also rebuilt when the caller's
        // bits are above 32 after the xor and the stored 3000L differs, or when the caller's 0x30
        // bits equal exactly 32.
        boolean firstChanged = stateChanged | (delayBits > 32 && composer.changedLong(3000L) || (changed & 0x30) == 32);
        Object firstEffect = composer.rememberedValue();
        if (firstChanged || firstEffect == empty) {
            firstEffect = new ToggleEffect(state, latestValue, latestEnabled, null, (byte) 0);
            composer.updateRememberedValue(firstEffect);
        }
        Func2 firstBlock = (Func2) firstEffect;
        composer.endGroup(false);
        // Launched with currentValue as its key, so the coroutine restarts only when the value
        // itself changes, not on every recomposition.
        EffectHelpers.launchedEffect(firstBlock, composer, currentValue);
        Boolean currentEnabled = (Boolean) latestEnabled.getValue();
        currentEnabled.getClass();
        StateValue laterValue = (StateValue) latestValue.getValue();
        composer.startReplaceGroup(52314543);
        // Uses the same rebuild condition as the first effect, evaluated again because each
        // changed call consumes its own slot.
        boolean secondChanged = composer.changed(latestValue) | composer.changed(latestEnabled) | (delayBits > 32 && composer.changedLong(3000L) || (changed & 0x30) == 32);
        Object secondEffect = composer.rememberedValue();
        if (secondChanged || secondEffect == empty) {
            secondEffect = new ToggleEffect(state, latestValue, latestEnabled, null, (byte) 1);
            composer.updateRememberedValue(secondEffect);
        }
        Func2 secondBlock = (Func2) secondEffect;
        composer.endGroup(false);
        // Keyed on both the enabled flag and the value, so toggling either one restarts the second
        // effect.
        EffectHelpers.launchedEffectPair(currentEnabled, laterValue, secondBlock, composer);
        composer.endGroup(false);
        return state;
    }

    /**
     * Copies the inputs so the remembered array cannot be changed through the caller's reference.
     * It uses the automatic saver and shifts the caller's bits six places into the callee's
     * parameter slot.
     */
    public static final Object rememberCopiedArray(Object[] inputs, Func0 init, ComposeContext composer, int changed) {
        // For changed = 0x30 the shifted mask is 0xC00, and with 0x180 added the final value is
        // 0xD80.
        return rememberCachedValue(Arrays.copyOf(inputs, inputs.length), LayoutDefaults.AUTO_SAVER, init, composer, changed << 6 & 0x1c00 | 0x180);
    }

    /**
     * Returns a value that survives recomposition and can be restored from the SaveableRegistry
     * after the state is recreated. It is recomputed through init when the inputs change or the
     * stored value is null.
     */
    public static final Object rememberCachedValue(Object[] inputs, StateSaver saver, Func0 init, ComposeContext composer, int changed) {
        long keyHash = composer.compoundKeyHash;
        RadixChecks.checkRadix(36);
        // The registry key is the call site's compound key hash written in base 36. A hash of 35
        // gives "z" and a hash of 36 gives "10".
        String key = Long.toString(keyHash, 36);
        key.getClass();
        saver.getClass();
        SaveableRegistry registry = (SaveableRegistry) composer.consume(SaveableRegistryLocals.LOCAL_REGISTRY);
        Object remembered = composer.rememberedValue();
        SlotMarker empty = ComposeSlots.EMPTY;
        if (remembered == empty) {
            Object saved;
            Object restored;
            // Restoring happens only on the first composition at this slot, and only if a registry
            // exists and holds saved data under the key. Otherwise init supplies the initial
            // value.
            if (registry != null && (saved = registry.consumeRestored(key)) != null) {
                restored = saver.restore(saved);
            } else {
                restored = null;
            }
            Object initial = restored == null ? init.invoke() : restored;
            SaveableHolder created = new SaveableHolder(saver, registry, key, initial, inputs);
            composer.updateRememberedValue(created);
            remembered = created;
        }
        SaveableHolder holder = (SaveableHolder) remembered;
        Object value = null;
        // A holder created for different inputs is treated as stale, so its value is discarded.
        if (Arrays.equals(inputs, holder.inputs)) {
            value = holder.value;
        }
        // A stale holder or a stored null both lead to a fresh init call. A null result therefore
        // never persists between compositions.
        if (value == null) {
            value = init.invoke();
        }
        // The update object is rebuilt when any of these change: holder, saver (unless the
        // caller's bits say it is stable), registry, key, value or inputs. A stable saver skips
        // its own comparison.
        boolean anyChanged = composer.changedInstance(holder) | ((changed & 0x70 ^ 0x30) > 32 && composer.changedInstance(saver) || (changed & 0x30) == 32) | composer.changedInstance(registry) | composer.changed(key) | composer.changedInstance(value)
                | composer.changedInstance(inputs);
        Object update = composer.rememberedValue();
        if (anyChanged || update == empty) {
            update = new SaveableUpdate(holder, saver, registry, key, value, inputs);
            composer.updateRememberedValue(update);
        }
        // The update runs as a side effect after each successful composition, carrying the current
        // value and inputs to the holder and registry.
        EffectHelpers.sideEffect(composer, (Func0) update);
        return value;
    }

    /**
     * Same as rememberCopiedArray, but with a caller-chosen saver. The bits are shifted three
     * places because the saver occupies a parameter slot.
     */
    public static final Object rememberCachedValueDefault(Object[] inputs, StateSaver saver, Func0 init, ComposeContext composer, int changed) {
        return rememberCachedValue(Arrays.copyOf(inputs, inputs.length), saver, init, composer, changed << 3 & 0x1c00 | 0x180);
    }

    /**
     * Recreates the decorator only when the remembered state holder instance changes. The
     * decorator's callbacks and content block are both bound to that holder.
     */
    public static final SaveableStateDecorator rememberLayoutState(ComposeContext composer) {
        SaveableStateHolder holder = UiHelpers.rememberStateHolder(composer);
        boolean changed = composer.changed(holder);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == ComposeSlots.EMPTY) {
            remembered = new SaveableStateDecorator(new HolderCallbacks(holder, (byte) 10), new ComposableBlock(-1320822745, true, new HolderContent(holder, (byte) 13)));
            composer.updateRememberedValue(remembered);
        }
        return (SaveableStateDecorator) remembered;
    }

    /**
     * Collections of size 0 or 1 are returned as they are. For larger ones, each item taken from
     * the front of a queue is grouped with the overlapping items that OverrideResolver collects
     * from the rest.
     */
    public static final Collection groupSortedItems(Collection collection, Func1 descriptorOf) {
        collection.getClass();
        if (collection.size() <= 1) {
            return collection;
        }
        // The queue is a copy, so the caller's collection is not modified. Each iteration removes
        // at least the first element, so the loop ends.
        LinkedList queue = new LinkedList(collection);
        CompactSet result = new CompactSet();
        while (!queue.isEmpty()) {
            Object first = CollectionHelpers.removeFirst(queue);
            CompactSet conflicts = new CompactSet();
            ArrayList overlapping = OverrideResolver.collectOverlapping(first, queue, descriptorOf, new OverlapCollector(conflicts, (byte) 26));
            // A group that is a single item with no conflicts keeps that item. Otherwise the most
            // specific item is chosen, and every overlapping item that it is not more specific
            // than is added to the conflicts.
            if (overlapping.size() != 1 || !conflicts.isEmpty()) {
                Object mostSpecific = OverrideResolver.selectMostSpecific(overlapping, descriptorOf);
                CallableItem mostSpecificItem = (CallableItem) descriptorOf.invoke(mostSpecific);
                for (Object item : overlapping) {
                    item.getClass();
                    if (!OverrideResolver.isMoreSpecific(mostSpecificItem, (CallableItem) descriptorOf.invoke(item))) {
                        conflicts.add(item);
                    }
                }
                if (!conflicts.isEmpty()) {
                    // Conflicting items are added before the chosen item. The CompactSet result
                    // absorbs duplicates that show up in more than one group.
                    result.addAll(conflicts);
                }
                result.add(mostSpecific);
            } else {
                Object single = CollectionHelpers.single(overlapping);
                single.getClass();
                result.add(single);
            }
        }
        return result;
    }

    /**
     * Converts source items into selection entries and picks a selected key. It uses the key of
     * the first item marked selected, or else the first entry's key, or else the empty string when
     * there are no entries.
     */
    public static final EntrySelection toSelectionModel(EntrySource source) {
        String selectedKey;
        source.getClass();
        List items = source.data.items;
        Iterator iterator = items.iterator();
        int selectedIndex = 0;
        // Finds the index of the first selected item. For [unselected, selected, selected] the
        // index is 1; with no selected item it becomes -1.
        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            } else if (((SourceItem) iterator.next()).selected) {
                break;
            } else {
                selectedIndex++;
            }
        }
        ArrayList entries = new ArrayList(ListHelpers.sizeOrDefault(items, 10));
        for (SourceItem item : (List<SourceItem>) items) {
            EntryFactory factory = SelectionEntry.FACTORY;
            int code = item.code;
            String customName = item.customName;
            // The code becomes the key after CodeChecks.checked. The displayed name prefers
            // customName, the plain name is kept separately, and the custom flag is true only when
            // a customName exists. Both numeric values are stored as strings.
            entries.add(EntryFactory.create(factory, CodeChecks.checked(String.valueOf(code)), customName == null ? item.name : customName, item.name, String.valueOf(item.firstValue),
                    String.valueOf(item.secondValue), customName != null));
        }
        Object defaultSelection = EntrySelection.DEFAULT;
        SelectionEntry selected = (SelectionEntry) CollectionHelpers.getOrNull(entries, selectedIndex);
        // Falls back when getOrNull finds no entry at the chosen index, as with -1, or when that
        // entry's key is null.
        if (selected == null || (selectedKey = selected.key) == null) {
            SelectionEntry firstEntry = (SelectionEntry) CollectionHelpers.firstOrNull(entries);
            selectedKey = firstEntry != null ? firstEntry.key : "";
        }
        return new EntrySelection(selectedKey, entries);
    }

    /**
     * Draws the widget screen as nested layout nodes. An outer box holds a column (at most 500
     * wide, inset, with a background) containing a weighted box and the footer. The weighted box
     * holds the scrollable header and body, with an optional bottom shade laid over it.
     */
    public static final void WidgetContent(WidgetUiState state, Func0 onPrimary, Func0 onSecondary, UiModifier modifier, ComposeContext composer, int changed) {
        state.getClass();
        ThemedText themedText = state.themedText;
        onPrimary.getClass();
        onSecondary.getClass();
        modifier.getClass();
        composer.startRestartGroup(-1487404594);
        ScrollPosition scroll = ScrollHelpers.rememberScroll(composer);
        composer.startReplaceGroup(376401351);
        Object remembered = composer.rememberedValue();
        SlotMarker empty = ComposeSlots.EMPTY;
        // The derived shade flag is created once and tracks the scroll position, so reading it
        // recomposes only when the flag itself flips.
        if (remembered == empty) {
            remembered = DerivedStates.derived(new ScrollCallbacks(scroll, (byte) 7));
            composer.updateRememberedValue(remembered);
        }
        ObservedState showShade = (ObservedState) remembered;
        composer.endGroup(false);
        boolean dark = ThemeChecks.isDark(composer);
        composer.startReplaceGroup(376404831);
        // Picks the dark or light variant of the themed text, recomputing it only when the text
        // object or the dark-theme flag changes.
        boolean textChanged = composer.changed(themedText) | composer.changedBoolean(dark);
        Object rememberedText = composer.rememberedValue();
        if (textChanged || rememberedText == empty) {
            rememberedText = dark ? themedText.dark : themedText.light;
            composer.updateRememberedValue(rememberedText);
        }
        String text = (String) rememberedText;
        composer.endGroup(false);
        BoxRule outerRule = BoxRules.rule(Alignments.BOX_ALIGN, false);
        int keyHash = Long.hashCode(composer.compoundKeyHash);
        LocalsMap locals = composer.currentLocals();
        UiModifier outerModifier = ModifierMaterializer.materialize(composer, modifier);
        UiNodes.COMPANION.getClass();
        // Each startNode has a matching endGroup(true). During first composition a node is
        // created; later passes reuse the existing node in place.
        composer.startNode();
        boolean inserting = composer.inserting;
        NodeFactory constructor = NodeConstructors.CONSTRUCTOR;
        if (inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        NodeSetter setMeasureRule = NodeSetters.MEASURE_RULE;
        NodeUpdates.set(setMeasureRule, composer, outerRule);
        NodeSetter setLocals = NodeSetters.LOCALS;
        NodeUpdates.set(setLocals, composer, locals);
        NodeSetter setKeyHash = NodeSetters.KEY_HASH;
        // The key hash is written only when the node is new or the stored value differs, which
        // avoids a redundant update on every pass.
        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
            KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash);
        }
        NodeSetter setModifier = NodeSetters.MODIFIER;
        NodeUpdates.set(setModifier, composer, outerModifier);
        EmptyModifier base = EmptyModifier.INSTANCE;
        // Caps the column at 500 wide and applies the window insets before the background, so the
        // background fills the inset area too.
        UiModifier insetModifier = EffectHelpers.withInsets(SizeModifiers.widthMax(base, 500.0f), ((InsetsHolder) composer.consume(InsetsLocals.LOCAL_INSETS)).insets);
        LocalKey colorsKey = ColorLocals.LOCAL_COLORS;
        UiModifier columnModifier = DrawModifiers.background(insetModifier, ((AppColors) composer.consume(colorsKey)).background, ShapeDefaults.RECTANGLE);
        VerticalArrangement spacedArrangement = LayoutDefaults.COLUMN_SPACED;
        HorizontalAlign start = Alignments.COLUMN_START;
        ColumnRule columnRule = ColumnRules.rule(spacedArrangement, start, composer, 6);
        int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
        LocalsMap columnLocals = composer.currentLocals();
        UiModifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        NodeUpdates.set(setMeasureRule, composer, columnRule);
        NodeUpdates.set(setLocals, composer, columnLocals);
        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), columnKeyHash)) {
            KeyHashUpdates.update(columnKeyHash, composer, columnKeyHash, setKeyHash);
        }
        NodeUpdates.set(setModifier, composer, columnMaterialized);
        // A weight of 1 makes the scrolling area take all height left over after the footer.
        WeightModifier weight = new WeightModifier(1.0f, false);
        BoxRule innerRule = BoxRules.rule(Alignments.INNER_BOX_ALIGN, false);
        int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
        LocalsMap boxLocals = composer.currentLocals();
        UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, weight);
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        NodeUpdates.set(setMeasureRule, composer, innerRule);
        NodeUpdates.set(setLocals, composer, boxLocals);
        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), boxKeyHash)) {
            KeyHashUpdates.update(boxKeyHash, composer, boxKeyHash, setKeyHash);
        }
        NodeUpdates.set(setModifier, composer, boxMaterialized);
        UiModifier scrollModifier = ScrollHelpers.verticalScroll(base, scroll);
        ColumnRule contentRule = ColumnRules.rule(LayoutDefaults.COLUMN_TOP, start, composer, 0);
        int contentKeyHash = Long.hashCode(composer.compoundKeyHash);
        LocalsMap contentLocals = composer.currentLocals();
        UiModifier contentMaterialized = ModifierMaterializer.materialize(composer, scrollModifier);
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        NodeUpdates.set(setMeasureRule, composer, contentRule);
        NodeUpdates.set(setLocals, composer, contentLocals);
        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), contentKeyHash)) {
            KeyHashUpdates.update(contentKeyHash, composer, contentKeyHash, setKeyHash);
        }
        NodeUpdates.set(setModifier, composer, contentMaterialized);
        UiHelpers.headerSection(state.title, text, composer, 0);
        SectionHelpers.bodySection(state.body, composer, 8);
        // Closes the scrolling content column. The shade group that follows is therefore its
        // sibling inside the weighted box, drawn on top of it.
        composer.endGroup(true);
        composer.startReplaceGroup(619200306);
        // fades the bottom edge once the content is scrolled
        if ((Boolean) showShade.getValue()) {
            // An 8-high full-width strip aligned to the bottom centre, filled with a vertical
            // gradient from transparent to the shade colour at 0.1 alpha.
            UiModifier shadeSize = SizeModifiers.height(SizeModifiers.fillWidth(base, 1.0f), 8.0f);
            BoxAlign bottomCenter = Alignments.BOTTOM_CENTER;
            UiModifier aligned = BoxScopes.INSTANCE.align(shadeSize, bottomCenter);
            ColorValue[] shadeColors = new ColorValue[2];
            long transparent = ColorValue.TRANSPARENT;
            shadeColors[0] = new ColorValue(transparent);
            long shade = ColorValue.withAlpha(0.1f, ((AppColors) composer.consume(colorsKey)).shade);
            shadeColors[1] = new ColorValue(shade);
            Spacers.spacer(composer, DrawModifiers.brushBackground(aligned, SlotMarker.verticalGradient(ListHelpers.listOf(shadeColors), 0.0f, 0.0f, 14)));
        }
        composer.endGroup(false);
        // Closes the weighted box, so the footer below sits in the outer column under the
        // scrolling area.
        composer.endGroup(true);
        UiParts.footerSection(state.footerStart, state.footerEnd, onPrimary, onSecondary, composer, 0);
        composer.endGroup(true);
        composer.endGroup(true);
        // A null scope means nothing can trigger a restart. Otherwise the restart lambda
        // re-invokes this function with the original arguments and changed bits.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new WidgetContentRestart(state, onPrimary, onSecondary, modifier, changed);
        }
    }

    /**
     * The reverse of toSelectionModel: turns entries back into SelectionItems and marks as
     * selected the entries whose key equals the selection's selected key.
     */
    public static final ArrayList toItemList(EntrySelection selection) {
        selection.getClass();
        Iterable entries = selection.entries;
        ArrayList items = new ArrayList(ListHelpers.sizeOrDefault(entries, 10));
        for (SelectionEntry entry : (Iterable<SelectionEntry>) entries) {
            String code = entry.code;
            boolean custom = entry.custom;
            // Integer.parseInt throws NumberFormatException if an entry's code is not a decimal
            // integer.
            int parsedCode = Integer.parseInt(code);
            String label = null;
            // Only custom entries carry values and a label; non-custom entries get null for both.
            // A custom value that does not parse as a float also becomes null.
            Float first = custom ? DecimalParsing.toFloatOrNull(entry.firstValue) : null;
            Float second = custom ? DecimalParsing.toFloatOrNull(entry.secondValue) : null;
            boolean isSelected = Equality.areEqual(entry.key, selection.selectedKey);
            if (custom) {
                label = entry.label;
            }
            items.add(new SelectionItem(parsedCode, first, second, isSelected, label));
        }
        return items;
    }

    /**
     * Shows the navigator's back stack as animated scenes. Entries get three decorators (saveable
     * state, view model and navigator content), and predictive back and a root-level back handler
     * are wired to the navigator.
     */
    public static final void ComposeScreen(NavigatorState navigator, UiModifier modifier, Func1 entryProvider, ComposeContext composer, int changed) {
        navigator.getClass();
        entryProvider.getClass();
        composer.startRestartGroup(763591996);
        // The navigator gives 4 if it changed and 2 if not. The entry provider gives 256 or 128,
        // and 0x30 is always set for the modifier.
        int dirty = changed | (composer.changed(navigator) ? 4 : 2) | 0x30 | (composer.changedInstance(entryProvider) ? 256 : 128);
        UiModifier usedModifier;
        // Skipping is possible only when bit 1 is clear and both tracked parameters are unchanged.
        // For example, 2 | 0x30 | 128 = 0xB2, and 0xB2 & 0x93 = 146, which skips the body.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            BackStack backStack = navigator.backStack;
            SaveableStateDecorator stateDecorator = rememberLayoutState(composer);
            ViewModelDecorator viewModelDecorator = ViewModelDecorators.remember(composer);
            // navigatorBits is 4 only when the navigator changed during this pass. It decides
            // whether the back callbacks below are rebuilt.
            int navigatorBits = dirty & 0xe;
            boolean navigatorChanged = composer.changed(navigator);
            Object remembered = composer.rememberedValue();
            SlotMarker empty = ComposeSlots.EMPTY;
            if (navigatorChanged || remembered == empty) {
                remembered = new EntryDecorator(new ComposableBlock(-1451932971, true, new NavigatorContent(navigator, (byte) 22)));
                composer.updateRememberedValue(remembered);
            }
            // The three decorators are applied in list order to each back-stack entry, and the
            // provider's change bits are passed through unchanged.
            ArrayList entries = ComposeLists.decorateEntries(backStack, ListHelpers.listOf(new EntryDecorator[]{stateDecorator, viewModelDecorator, (EntryDecorator) remembered}), entryProvider, composer, dirty & 0x380);
            List strategies = ListHelpers.singletonList(new SinglePaneStrategy());
            Object onBack = composer.rememberedValue();
            // The back callback is rebuilt only when the navigator changed, so a stable navigator
            // keeps the same callback instance.
            if (navigatorBits == 4 || onBack == empty) {
                onBack = new NavigatorBack(navigator, (byte) 11);
                composer.updateRememberedValue(onBack);
            }
            SceneState scenes = NodeUpdates.rememberScenes(entries, strategies, null, (Func0) onBack, composer, 0, 12);
            Scene currentScene = scenes.current;
            SceneKey currentKey = new SceneKey(currentScene);
            ArrayList previousScenes = scenes.previous;
            ArrayList previousKeys = new ArrayList(ListHelpers.sizeOrDefault(previousScenes, 10));
            for (Scene scene : (ArrayList<Scene>) previousScenes) {
                previousKeys.add(new SceneKey(scene));
            }
            TransitionState transition = UiParts.rememberTransition(currentKey, previousKeys, composer);
            Object rememberedFlag = composer.rememberedValue();
            // The flag showing a back gesture in progress starts false and lives for the whole
            // lifetime of this call site.
            if (rememberedFlag == empty) {
                rememberedFlag = StateHelpers.mutableState(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFlag);
            }
            ObservableValue backInProgress = (ObservableValue) rememberedFlag;
            transition.getClass();
            TransitionPhase phase = (TransitionPhase) transition.phase.getValue();
            boolean settled;
            // Counts as settled only when the phase is a SettledPhase with index -1. Every other
            // phase, including a SettledPhase with another index, is unsettled.
            if (!(phase instanceof SettledPhase) || ((SettledPhase) phase).index != -1) {
                settled = false;
            } else {
                settled = true;
            }
            Boolean settledKey = settled;
            boolean settledChanged = composer.changedBoolean(settled);
            Object settleEffect = composer.rememberedValue();
            if (settledChanged || settleEffect == empty) {
                settleEffect = new BackSettleEffect(settled, backInProgress);
                composer.updateRememberedValue(settleEffect);
            }
            Func0 settleAction = (Func0) settleEffect;
            // The settle effect runs as a side effect only when the settled flag differs from the
            // last pass, not on every recomposition.
            if (composer.changed(settledKey)) {
                EffectHelpers.sideEffect(composer, settleAction);
            }
            // Predictive back is enabled only if the current scene has entries and the navigator
            // can go back.
            boolean backEnabled = !currentScene.entries.isEmpty() && navigator.canGoBack();
            Object resetEffect = composer.rememberedValue();
            if (resetEffect == empty) {
                resetEffect = new BackFlagReset(backInProgress, (byte) 17);
                composer.updateRememberedValue(resetEffect);
            }
            Func0 onBackStarted = (Func0) resetEffect;
            boolean completionChanged = navigatorBits == 4 | composer.changedInstance(entries) | composer.changed(currentScene);
            Object completion = composer.rememberedValue();
            if (completionChanged || completion == empty) {
                completion = new BackCompletion(navigator, entries, currentScene, backInProgress, (byte) 5);
                composer.updateRememberedValue(completion);
            }
            // onBackStarted resets the in-progress flag. The completion callback is rebuilt when
            // the navigator, the entry list or the current scene changes.
            SectionHelpers.predictiveBack(transition, backEnabled, onBackStarted, (Func0) completion, composer, 384);
            // At the root the navigator cannot go back, so this handler, whose callback does
            // nothing, is enabled only there.
            boolean atRoot = !navigator.canGoBack();
            Object noop = composer.rememberedValue();
            if (noop == empty) {
                noop = new BackNoop((byte) 27);
                composer.updateRememberedValue(noop);
            }
            BackHandlers.handler(atRoot, (Func0) noop, composer, 48);
            int defaultSpec = SceneTransitions.DEFAULT_SPEC;
            EnterTransitionSpec enterSpec = new EnterTransitionSpec((byte) 29);
            ExitTransitionSpec exitSpec = new ExitTransitionSpec((byte) 0);
            PopTransitionSpec popSpec = new PopTransitionSpec((byte) 14);
            EmptyModifier base = EmptyModifier.INSTANCE;
            // Displays the scenes with separate enter, exit and pop transition specs, using the
            // empty modifier as the base.
            SceneDisplay.display(scenes, transition, base, null, enterSpec, exitSpec, popSpec, composer, 384, 24);
            usedModifier = base;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        // The restart lambda receives the modifier used in this pass, which is the empty modifier
        // when the body ran and the caller's modifier when it was skipped.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ComposeScreenRestart(navigator, usedModifier, entryProvider, changed, (byte) 14);
        }
    }

    /**
     * Provides a content colour and a text appearance to content. The appearance is merged over
     * the one already in scope, so fields it leaves unset keep the inherited values.
     */
    public static final void ProvideStyledContent(long color, TextAppearance appearance, ComposableBlock content, ComposeContext composer, int changed) {
        composer.startRestartGroup(-684938728);
        int dirty;
        // A zero in a parameter's caller bits means its stability is unknown, so it is compared
        // here. Otherwise the caller's bits are trusted as they are.
        if ((changed & 6) == 0) {
            dirty = (composer.changedLong(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(appearance) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            ProvidedEntry[] provided = new ProvidedEntry[2];
            LocalKey appearanceKey = TextAppearanceLocals.LOCAL_APPEARANCE;
            TextAppearance merged = ((TextAppearance) composer.consume(appearanceKey)).merge(appearance);
            provided[0] = ContentColorLocals.LOCAL_COLOR.provides(new ColorValue(color));
            provided[1] = appearanceKey.provides(merged);
            // Moves the content's bits from 0x380 down to 0x70 for the provider call. A content
            // value of 256 becomes 32, and with 8 added the result is 40.
            LocalProviders.provide(provided, content, composer, dirty >> 3 & 0x70 | 8);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StyledContentRestart(color, appearance, content, changed);
        }
    }

    /**
     * Draws items in a lazy column over the theme background. The item factory is remembered and
     * rebuilt only when the items or the content block change.
     */
    public static final void ListContent(ArrayList items, UiModifier modifier, ComposableBlock content, ComposeContext composer, int changed) {
        composer.startRestartGroup(-1651064870);
        int dirty;
        if ((changed & 6) == 0) {
            // With caller bit 8 set, the items are compared by identity; otherwise they are
            // compared by equality.
            dirty = (((changed & 8) == 0 ? composer.changed(items) : composer.changedInstance(items)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            UiModifier listModifier = DrawModifiers.background(modifier, ((ThemeColors) composer.consume(ThemeColorLocals.LOCAL_THEME_COLORS)).background, ShapeDefaults.RECTANGLE);
            // Rebuilds when the items were marked changed (4), when they are compared by identity
            // and the instance differs, or when the content bits equal 256.
            boolean itemsChanged = ((dirty & 14) == 4 || (dirty & 8) != 0 && composer.changedInstance(items)) | (dirty & 0x380) == 256;
            Object remembered = composer.rememberedValue();
            if (itemsChanged || remembered == ComposeSlots.EMPTY) {
                remembered = new ListItems(items, content, (byte) 27);
                composer.updateRememberedValue(remembered);
            }
            ComposeLists.lazyColumn(0, 510, null, null, null, null, (Func1) remembered, composer, null, listModifier, null, false);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ListContentRestart(items, modifier, content, changed, (byte) 12);
        }
    }

    /**
     * Schedules one one-time RadarWorker run for the given widget ids, passing a request command
     * and the id array as input data and tagging the request "RadarWorker".
     */
    public static void enqueueRadarWork(Context context, int[] appWidgetIds) {
        WorkScheduler scheduler = WorkScheduler.getInstance(context);
        scheduler.getClass();
        RequestBuilder builder = new OneTimeRequestBuilder(RadarWorker.class, 0);
        ValuePair[] inputs = new ValuePair[2];
        Integer command = 1;
        inputs[0] = new ValuePair("KEY_REQUEST_COMMAND", command);
        inputs[1] = new ValuePair("KEY_APP_WIDGET_IDS", appWidgetIds);
        DataBuilder data = new DataBuilder((byte) 0);
        // Copies both key/value pairs into the data builder. The loop bound matches the size of
        // the inputs array.
        for (int i = 0; i < 2; i++) {
            ValuePair input = inputs[i];
            data.put((String) input.first, input.second);
        }
        RequestBuilder request = (OneTimeRequestBuilder) builder.setInputData(data.build());
        ((LinkedHashSet) request.tags).add("RadarWorker");
        // Enqueues the built request. Each call schedules a separate request; nothing here
        // replaces one already queued.
        scheduler.enqueue(request.build());
    }

    /**
     * A full-width row at least 48 high, holding the title and either a tinted check icon or an
     * empty spacer of the same size.
     */
    public static final void TitleRow(String title, boolean checked, UiModifier modifier, ComposeContext composer, int changed) {
        composer.startRestartGroup(-1221393409);
        // Each parameter adds its changed bit (4, 32 or 256) or its unchanged bit (2, 16 or 128).
        // The body is skipped only when all three are unchanged and bit 1 is clear.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changedBoolean(checked) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            UiModifier rowModifier = SizeModifiers.heightMin(SizeModifiers.fillWidth(modifier, 1.0f), 48.0f, 0.0f, 2);
            VerticalAlign centerVertical = Alignments.CENTER_VERTICAL;
            RowRule rowRule = RowRules.rule(LayoutDefaults.ROW_START, centerVertical, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            UiNodes.COMPANION.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(NodeSetters.MEASURE_RULE, composer, rowRule);
            NodeUpdates.set(NodeSetters.LOCALS, composer, locals);
            Integer boxedKeyHash = keyHash;
            NodeUpdates.set(NodeSetters.KEY_HASH, composer, boxedKeyHash);
            NodeUpdates.markKeyHash(composer);
            NodeUpdates.set(NodeSetters.MODIFIER, composer, materialized);
            TextAppearance bodyStyle = ((TextStyles) composer.consume(TextStyleLocals.LOCAL_TEXT_STYLES)).body;
            // The title takes the remaining width through its weight and has 16 of horizontal
            // padding. Only the title's own changed bits are passed through.
            TextViews.text(title, PaddingModifiers.horizontal(new WeightModifier(1.0f, true), 16.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, false, composer, dirty & 14, 0,
                    458748);
            EmptyModifier base = EmptyModifier.INSTANCE;
            // Checked and unchecked use separate replace groups, so switching between them swaps
            // the slot contents cleanly.
            if (checked) {
                composer.startReplaceGroup(-419723496);
                ImagePainter checkIcon = PainterResources.painter(2131231243, composer, 0);
                UiModifier checkModifier = SizeModifiers.size(PaddingModifiers.edges(base, 0.0f, 0.0f, 16.0f, 0.0f, 11), 24.0f);
                long tint = ((ThemeColors) composer.consume(ThemeColorLocals.LOCAL_THEME_COLORS)).iconTint;
                Images.image(checkIcon, null, checkModifier, null, null, 0.0f, new TintFilter(5, tint), composer, 440, 56);
                composer.endGroup(false);
            } else {
                // The spacer matches the icon's 24 size and 16 end padding, so the title width
                // stays the same whether or not the row is checked.
                composer.startReplaceGroup(-419421990);
                Spacers.spacer(composer, SizeModifiers.size(PaddingModifiers.edges(base, 0.0f, 0.0f, 16.0f, 0.0f, 11), 24.0f));
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TitleRowRestart(title, checked, modifier, changed, (byte) 4);
        }
    }

    /**
     * Keeps at most one running update per widget id in the shared RadarWorker.jobs map, keyed by
     * the boxed widget id.
     */
    public static void startUpdateJob(Context context, int appWidgetId) {
        context.getClass();
        LinkedHashMap jobs = RadarWorker.jobs;
        // Cancels any earlier job for the same widget first, so two updates for one widget do not
        // run side by side.
        Task previous = (Task) jobs.get(appWidgetId);
        if (previous != null) {
            previous.cancel(null);
        }
        // Launches the new update in RadarWorker's scope and stores it, replacing the cancelled
        // entry.
        jobs.put(appWidgetId, Coroutines.launch(RadarWorker.scope, null, null, new RadarUpdate(context, appWidgetId, null, (byte) 0), 3));
    }

    /**
     * Validates selected and onSelect, then renders the items through ListContent. Each row comes
     * from a remembered composable bound to the selection, the enabled flag and the callback, and
     * the list carries extra semantics.
     */
    public static final void ItemList(ArrayList items, Object selected, Func1 onSelect, UiModifier modifier, boolean enabled, ComposeContext composer, int changed) {
        selected.getClass();
        onSelect.getClass();
        composer.startRestartGroup(-1078291045);
        int dirty = (composer.changed(items) ? 4 : 2) | changed | (composer.changed(selected) ? 32 : 16) | (composer.changedInstance(onSelect) ? 256 : 128) | (composer.changedBoolean(enabled) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            // Passes only the items' change bits (dirty & 14), plus 384 to mark the remembered row
            // block as stable.
            ListContent(items, SemanticsModifiers.semantics(modifier, new ListSemantics((byte) 26)), ComposableBlocks.remember(-62974824, new ItemRowContent(selected, enabled, onSelect), composer), composer, (dirty & 14) | 384);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ItemListRestart(items, selected, onSelect, modifier, enabled, changed);
        }
    }

    // packs start into the high and end into the low 32 bits
    public static final long packRange(int start, int end) {
        // Negative arguments are reported through Checks.fail before packing.
        if (start < 0 || end < 0) {
            Checks.fail("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        // Masking end with 0xffffffffL stops its sign from spreading into the high half. For start
        // 3 and end 7 the result is 0x0000000300000007.
        long packed = end & 0xffffffffL | (long) start << 32;
        int marker = TextRanges.marker;
        return packed;
    }

    /**
     * A clickable full-width row holding an icon, a caption label from a string resource and an
     * optional chevron. Bit 4 of defaults means showChevron was not supplied and defaults to
     * false.
     */
    public static final void WeatherIcon(int iconRes, int labelRes, boolean showChevron, Func0 onClick, ComposeContext composer, int changed, int defaults) {
        composer.startRestartGroup(-1448412789);
        int dirty = changed | (composer.changedInt(iconRes) ? 4 : 2) | (composer.changedInt(labelRes) ? 32 : 16);
        // When showChevron is defaulted it is marked static (384) instead of being compared,
        // because the default value never changes.
        int chevronDefault = defaults & 4;
        int withChevron;
        if (chevronDefault != 0) {
            withChevron = dirty | 384;
        } else {
            withChevron = dirty | (composer.changedBoolean(showChevron) ? 256 : 128);
        }
        int finalDirty = withChevron | (composer.changedInstance(onClick) ? 2048 : 1024);
        // The body is skipped only when all four parameters are unchanged (2, 16, 128 and 1024 sum
        // to 1170) and bit 1 is clear.
        if (composer.shouldExecute(finalDirty & 1, (finalDirty & 1171) != 1170)) {
            showChevron = chevronDefault != 0 ? false : showChevron;
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The row's height is capped at a dimension resource with no minimum (NaN) and made
            // clickable with onClick.
            UiModifier rowModifier = ClickModifiers.clickable(SizeModifiers.heightRange(SizeModifiers.fillWidth(base, 1.0f), Float.NaN, DimensionResources.dimension(2131166430, composer)), false, onClick, 15);
            VerticalAlign centerVertical = Alignments.CENTER_VERTICAL;
            HorizontalArrangement rowStart = LayoutDefaults.ROW_START;
            RowRule rowRule = RowRules.rule(rowStart, centerVertical, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            UiNodes.COMPANION.getClass();
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = NodeConstructors.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasureRule = NodeSetters.MEASURE_RULE;
            NodeUpdates.set(setMeasureRule, composer, rowRule);
            NodeSetter setLocals = NodeSetters.LOCALS;
            NodeUpdates.set(setLocals, composer, locals);
            Integer boxedKeyHash = keyHash;
            NodeSetter setKeyHash = NodeSetters.KEY_HASH;
            NodeUpdates.set(setKeyHash, composer, boxedKeyHash);
            NodeUpdates.markKeyHash(composer);
            NodeSetter setModifier = NodeSetters.MODIFIER;
            NodeUpdates.set(setModifier, composer, materialized);
            ImagePainter icon = PainterResources.painter(iconRes, composer, finalDirty & 14);
            UiModifier iconModifier = PaddingModifiers.edges(base, 13.0f, 0.0f, 16.0f, 0.0f, 10);
            LocalKey themeColorsKey = ThemeColorLocals.LOCAL_THEME_COLORS;
            long iconTint = ((ThemeColors) composer.consume(themeColorsKey)).iconTint;
            Images.image(icon, null, iconModifier, null, null, 0.0f, new TintFilter(5, iconTint), composer, 440, 56);
            UiModifier labelModifier = PaddingModifiers.symmetric(base, 0.0f, 4.0f, 1);
            RowRule labelRule = RowRules.rule(rowStart, Alignments.TOP_VERTICAL, composer, 0);
            int labelKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap labelLocals = composer.currentLocals();
            UiModifier labelMaterialized = ModifierMaterializer.materialize(composer, labelModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasureRule, composer, labelRule);
            NodeUpdates.set(setLocals, composer, labelLocals);
            KeyHashUpdates.updateIfChanged(labelKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, labelMaterialized);
            TextViews.text(UiHelpers.stringResource(labelRes, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, ((TextStyles) composer.consume(TextStyleLocals.LOCAL_TEXT_STYLES)).caption, true, composer, 0, 12585984,
                    319486);
            if (showChevron) {
                composer.startReplaceGroup(1514103612);
                ImagePainter chevron = PainterResources.painter(2131231244, composer, 0);
                UiModifier chevronModifier = SizeModifiers.size(PaddingModifiers.edges(base, 8.0f, 0.0f, 0.0f, 0.0f, 14), 9.0f);
                long accentTint = ((ThemeColors) composer.consume(themeColorsKey)).accentTint;
                Images.image(chevron, null, chevronModifier, null, null, 0.0f, new TintFilter(5, accentTint), composer, 440, 56);
                composer.endGroup(false);
            } else {
                // The empty group keeps the same group structure in both branches, so toggling the
                // chevron does not shift later slots.
                composer.startReplaceGroup(1514475519);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new WeatherIconRestart(iconRes, labelRes, showChevron, onClick, changed, defaults);
        }
    }

    /**
     * For each anchor, looks at the first slot of its group. If that slot holds a RestartScope,
     * the scope's owner is set to the given owner.
     */
    public static void attachListener(SlotEditor editor, List anchors, RecomposeOwner owner) {
        if (!anchors.isEmpty()) {
            int size = anchors.size();
            for (int i = 0; i < size; i++) {
                int anchorIndex = editor.anchorIndex((SlotAnchor) anchors.get(i));
                int address = editor.groupAddress(anchorIndex);
                int slotStart = editor.slotStart(editor.groups, address);
                Object slot;
                // The group's slots run up to where the next group's slots begin. If that range is
                // empty there is no slot, and the EMPTY marker is used, which is never a scope.
                if (slotStart < editor.slotEnd(editor.groups, editor.groupAddress(anchorIndex + 1))) {
                    slot = editor.slots[editor.slotAddress(slotStart)];
                } else {
                    slot = ComposeSlots.EMPTY;
                }
                RestartScope scope = slot instanceof RestartScope ? (RestartScope) slot : null;
                if (scope != null) {
                    scope.owner = owner;
                }
            }
        }
    }

    // shoelace formula for the triangle given as x0, y0, x1, y1, x2, y2
    public static float computeTriangleArea(float[] points) {
        // Arrays with fewer than six values give 0. Values after index 5 are ignored.
        if (points.length < 6) {
            return 0.0f;
        }
        float x0 = points[0];
        float y0 = points[1];
        float x1 = points[2];
        float y1 = points[3];
        float x2 = points[4];
        float y2 = points[5];
        // For (0,0), (4,0) and (0,3), only x1*y2 = 12 is non-zero, so the area is 12 × 0.5 = 6.
        float area = (x1 * y2 + (y0 * x2 + x0 * y1) - y1 * x2 - y0 * x1 - x0 * y2) * 0.5f;
        // The signed sum is negative when the points run clockwise, so the absolute value is
        // returned.
        if (area < 0.0f) {
            return -area;
        }
        return area;
    }

    /**
     * A null context does nothing. Otherwise every key in the named private preferences file is
     * removed, and apply writes the change to disk in the background.
     */
    public static void clearAdPreferences(Context context) {
        if (context != null) {
            context.getSharedPreferences("video_adsdk", 0).edit().clear().apply();
        }
    }

    /**
     * The four overloads below use Arrays.equals. Two null arrays count as equal, a null and a
     * non-null array do not, and equal arrays must match in length and in each element.
     */
    public static boolean shortArraysEqual(short[] first, short[] second) {
        return Arrays.equals(first, second);
    }

    public static boolean intArraysEqual(int[] first, int[] second) {
        return Arrays.equals(first, second);
    }

    public static boolean byteArraysEqual(byte[] first, byte[] second) {
        return Arrays.equals(first, second);
    }

    public static boolean longArraysEqual(long[] first, long[] second) {
        return Arrays.equals(first, second);
    }

    // parses [[hours:]minutes:]seconds into milliseconds
    public static Float parseDuration(String text) {
        text.getClass();
        // Splits the text on ":" and reads from the end: the last part is seconds, the one before
        // is minutes, and the one before that is hours.
        List parts = StringSplitting.split(text, new String[]{":"}, 6);
        if (!parts.isEmpty()) {
            String secondsPart = (String) CollectionHelpers.getOrNull(parts, parts.size() - 1);
            if (secondsPart != null) {
                // Seconds may have a fraction. If the seconds part does not parse, the whole
                // result is null.
                Number seconds = DecimalParsing.toDoubleOrNull(secondsPart);
                if (seconds != null) {
                    double total = seconds.doubleValue() + 0.0d;
                    String minutesPart = (String) CollectionHelpers.getOrNull(parts, parts.size() - 2);
                    if (minutesPart != null) {
                        // Minutes and hours must be integers. A part that does not parse is
                        // skipped instead of failing the parse.
                        Number minutes = IntParsing.toIntOrNull(minutesPart);
                        if (minutes != null) {
                            total += (double) (minutes.intValue() * 60);
                        }
                    }
                    String hoursPart = (String) CollectionHelpers.getOrNull(parts, parts.size() - 3);
                    if (hoursPart != null) {
                        Number hours = IntParsing.toIntOrNull(hoursPart);
                        if (hours != null) {
                            total += (double) (hours.intValue() * 3600);
                        }
                    }
                    // Converts seconds to milliseconds. For "1:02:03.5" the total is 3600 + 120 +
                    // 3.5 = 3723.5 seconds, which returns 3723500.0.
                    return (float) (total * 1000.0d);
                }
            }
        }
        return null;
    }

    /**
     * Collects the lookup scope of each type and keeps the non-empty ones. The result is the empty
     * scope for none, the single scope for one, and a chained scope named by debugName for more.
     */
    public static LookupScope combineResults(String debugName, Collection collection) {
        LookupScope scope;
        collection.getClass();
        Iterable types = (Iterable) collection;
        ArrayList scopes = new ArrayList(ListHelpers.sizeOrDefault(types, 10));
        for (ScopedType type : (Iterable<ScopedType>) types) {
            scopes.add(type.lookupScope());
        }
        CompactList nonEmpty = UiParts.nonEmptyScopes(scopes);
        int count = nonEmpty.count;
        if (count == 0) {
            scope = EmptyLookupScope.INSTANCE;
        } else if (count != 1) {
            scope = new ChainedLookupScope(debugName, (LookupScope[]) nonEmpty.toArray(new LookupScope[0]));
        } else {
            scope = (LookupScope) nonEmpty.get(0);
        }
        // With more than one scope, the chained scope is also wrapped in an intersection scope.
        if (nonEmpty.count > 1) {
            return new IntersectionLookupScope(scope);
        }
        return scope;
    }

    /**
     * Returns the union of every scope's names. Returns null as soon as any scope cannot list its
     * names, because the full set is then unknown.
     */
    public static final HashSet unionOfSets(Iterable scopes) {
        HashSet names = new HashSet();
        Iterator iterator = scopes.iterator();
        while (iterator.hasNext()) {
            Iterable scopeNames = (Iterable) ((LookupScope) iterator.next()).namesOrNull();
            if (scopeNames == null) {
                return null;
            }
            CollectionAdds.addAll(names, scopeNames);
        }
        return names;
    }

    public static String formatTime(long millis) {
        // Negative durations are shown as 0:00.
        if (millis < 0) {
            millis = 0;
        }
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        Locale locale = Locale.US;
        // Locale.US keeps the digits ASCII. Minutes are not wrapped into hours, so 125999 ms gives
        // "2:05" and 3600000 ms gives "60:00".
        return String.format(locale, "%d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)});
    }

    /**
     * Puts the value's string form in front of a fixed explanation of why the registry could not
     * save it.
     */
    public static final String unsavableMessage(Object value) {
        return value + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    /**
     * Uses the same flag set as the configure intent, with the caller's request code.
     */
    public static PendingIntent getActivityPendingIntent(int requestCode, Context context, Intent intent) {
        return PendingIntent.getActivity(context, requestCode, intent, 201326592);
    }

    /**
     * Wraps the source in a HolderFactory created with variant tag 24.
     */
    public static HolderFactory createHolder(HolderSource source) {
        return new HolderFactory(source, (byte) 24);
    }

    /**
     * The abstract methods below have no default. Each concrete subclass must supply offsets,
     * scroll range, fling and dismiss decisions, and margin handling.
     */
    public abstract float getFraction(int value);

    public abstract int getChildOffset(CoordinatorLayout coordinatorLayout);

    public abstract int getExpandedOffset();

    public abstract int getCollapsedOffset();

    public abstract int getMinOffset();

    public abstract int getMaxOffset();

    public abstract int getScrollRange();

    public abstract int getViewOffset(View view);

    public abstract boolean shouldFling(float velocity);

    public abstract boolean onFlingVelocity(float velocityX, float velocityY);

    public abstract boolean canDismiss(View view, float velocity);

    public abstract boolean isScrollable(View view);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams layoutParams);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams layoutParams);

    public abstract void layoutChild(ViewGroup.MarginLayoutParams layoutParams, int first, int second);

    public abstract void setMarginsCompat(ViewGroup.MarginLayoutParams layoutParams, int value);

    /**
     * The default does nothing, so calling reset on a subclass that does not override it has no
     * effect.
     */
    public void reset() {
    }
}
