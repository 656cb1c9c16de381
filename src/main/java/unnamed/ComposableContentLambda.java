/*
 * Bundles seventeen three-argument callbacks into one class: the kind byte picks a case from 0 to
 * 15, or the default for any other value, and that case casts first and second to the values it
 * captured. Most cases are UI content bodies. They take a scope or modifier source, a UiComposer
 * and an int of change flags, work out whether their input changed, and then either emit
 * components or call skipToGroupEnd. Kind 5 opens an area dialog from three booleans, and kind 12
 * resolves a typeface for a span range of a Spannable. Several cases keep a callback wrapper in
 * the composer's remembered slot, and every case returns UnitValue.INSTANCE.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;

import java.util.List;

import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public final class ComposableContentLambda implements Callback3 {
    // Selects which body invoke runs; first and second hold the values captured for that body.
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Builds a kind 14 instance, whose body casts first to StatePair and second to Callback1; note
     * that the arguments are stored in the opposite order to the parameters.
     */
    public ComposableContentLambda(Callback1 function1, StatePair statePair) {
        this.kind = (byte) 14;
        this.second = function1;
        this.first = statePair;
    }

    /**
     * Dispatches on kind; what obj, obj2 and obj3 mean depends on the case, and a value of the
     * wrong type for the chosen case fails with ClassCastException at its cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue;
        switch (this.kind) {
            // Kind 0 uses its first argument for both the change check and the modifier passed to
            // the account content.
            case 0:
                AccountUiState accountUiState = (AccountUiState) this.first;
                Callback1 function1 = (Callback1) this.second;
                AnimationSpecFactory applyAnimations = (AnimationSpecFactory) obj;
                UiComposer composer = (UiComposer) obj2;
                intValue = (Integer) obj3;
                // Bits 2 and 4 of the flags record whether the first argument is known to be
                // unchanged (2) or changed (4); when neither is set, the composer is asked and the
                // answer is ORed in.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(applyAnimations) ? 4 : 2;
                }
                // The second argument to shouldExecute is false only when the masked flags equal
                // exactly 18: bit 16 set, the argument reported unchanged, and bit 1 clear.
                // Example: incoming flags 16 with an unchanged argument become 18, and 18 & 19 =
                // 18, so false is passed; with a changed argument they become 20, and 20 & 19 =
                // 16, so true is passed.
                if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    ComposableSingletons.AccountContent(accountUiState.accountState, function1, AnimationSpecFactory.applyAnimations(applyAnimations, EmptyModifier.INSTANCE), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Kind 1 does no per-argument bookkeeping and tests only bits 1 and 16 through (flags
            // & 17) != 16; the row scope argument is never read.
            case 1:
                List<String> list = (List) this.first;
                ItemHolder itemHolder = (ItemHolder) this.second;
                RowLayoutScope rowScope = (RowLayoutScope) obj;
                UiComposer composer2 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if (composer2.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // An empty list emits nothing. Each tag gets the item's color as a rounded
                    // background with radius 4, a minimum size from 66 sp converted to dp, and
                    // symmetric padding of 4 and 2.
                    for (String tag : list) {
                        TextAppearance tagStyle = ((Theme) composer2.consume(LocalTheme.INSTANCE)).tagLabel;
                        TextComponents.text(tag, ChartDefaults2.paddingSymmetric(SizeModifiers.defaultMinSize(BackgroundModifiers.background(EmptyModifier.INSTANCE, itemHolder.color, Shapes.rounded(4.0f)), WeatherUiUtilKt.toDp(UiHelpers.sp(66), composer2), 0.0f, 2), 4.0f, 2.0f), 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 1, 0, tagStyle, true, composer2, 0, 12585984, 318972);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Kind 2 follows kind 0, with a task item and TaskContent in place of the account
            // state.
            case 2:
                TaskItem taskItem = (TaskItem) this.first;
                Callback1 function12 = (Callback1) this.second;
                AnimationSpecFactory applyAnimations2 = (AnimationSpecFactory) obj;
                UiComposer composer4 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= composer4.changed(applyAnimations2) ? 4 : 2;
                }
                if (composer4.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    ComposableSingletons.TaskContent(taskItem.task, function12, AnimationSpecFactory.applyAnimations(applyAnimations2, EmptyModifier.INSTANCE), composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Kind 3 follows kind 0's flag handling, but it renders a toggle whose checked state
            // comes from the captured item.
            case 3:
                ToggleItem toggleItem = (ToggleItem) this.first;
                Callback1 function13 = (Callback1) this.second;
                AnimationSpecFactory applyAnimations3 = (AnimationSpecFactory) obj;
                UiComposer composer5 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= composer5.changed(applyAnimations3) ? 4 : 2;
                }
                if (composer5.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    boolean z2 = toggleItem.checked;
                    boolean changed = composer5.changed((Object) function13);
                    // The click wrapper around function13 is stored in the composer's remembered
                    // slot. A new wrapper is built only when function13 changed or the slot is
                    // still EMPTY, so the toggle gets the same object across recompositions
                    // otherwise.
                    Object rememberedValue = composer5.rememberedValue();
                    if (changed || rememberedValue == RememberSlots.EMPTY) {
                        rememberedValue = new Function0Holder(function13, (byte) 2);
                        composer5.updateRememberedValue(rememberedValue);
                    }
                    WeatherComponents.toggleSwitch(z2, (Callback0) rememberedValue, AnimationSpecFactory.applyAnimations(applyAnimations3, EmptyModifier.INSTANCE), composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Kind 4 ignores its first argument and hands the captured scope to the holder's
            // content with flags 0.
            case 4:
                ProviderHolder providerHolder = (ProviderHolder) this.first;
                ProviderScope providerScope = (ProviderScope) this.second;
                UiComposer composer6 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if (composer6.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    providerHolder.content.invoke(providerScope, composer6, Integer.valueOf(0));
                } else {
                    composer6.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Kind 5 is not a composable body: its three arguments are booleans that mark the area
            // as a push, widget or quick-tool area, and they reach the dialog through its
            // arguments Bundle.
            case 5:
                DetailActivity detailActivity = (DetailActivity) this.first;
                Area area = (Area) this.second;
                boolean booleanValue = (Boolean) obj;
                boolean booleanValue2 = (Boolean) obj2;
                boolean booleanValue3 = (Boolean) obj3;
                DetailActivityCompanion companion = DetailActivity.Companion;
                ScreenFragmentManager fragmentManager = detailActivity.getSupportFragmentManager();
                // Nothing is shown once the manager has saved its state or while a fragment with
                // the same tag exists, so repeated calls leave at most one such dialog in place.
                if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("DeleteConfirmDialog") == null) {
                    AreaInfoDialogFragment areaInfoDialogFragment = new AreaInfoDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_REQUEST", "DetailActivity:REQUEST_KEY_CONFIRM_DELETE");
                    bundle.putParcelable("KEY_AREA", area);
                    bundle.putBoolean("KEY_IS_PUSH_AREA", booleanValue);
                    bundle.putBoolean("KEY_IS_WIDGET_AREA", booleanValue2);
                    bundle.putBoolean("KEY_IS_QUICK_TOOL_AREA", booleanValue3);
                    areaInfoDialogFragment.setArguments(bundle);
                    // The tag given here is the one looked up above, and that shared tag is what
                    // the duplicate check depends on.
                    areaInfoDialogFragment.show(fragmentManager, "DeleteConfirmDialog");
                }
                return UnitValue.INSTANCE;
            // Kind 6 binds the back-stack controller to a lifecycle for the given key and then
            // lets the captured scope provide its content.
            case 6:
                BackStackController backStackController = (BackStackController) this.first;
                ProviderScope providerScope2 = (ProviderScope) this.second;
                ScopeKey scopeKey = (ScopeKey) obj;
                UiComposer composer7 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    // Bit 8 chooses how the key is checked for change: changed when the bit is
                    // clear, changedInstance when it is set.
                    intValue |= ((intValue & 8) == 0 ? composer7.changed(scopeKey) : composer7.changedInstance(scopeKey)) ? 4 : 2;
                }
                if (composer7.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    LifecycleRef lifecycleRef = ((LifecycleSource) composer7.consume(ConfigHolder.config)).lifecycle();
                    // The lifecycle callback is rebuilt if the controller, the key or the
                    // lifecycle differ. Here (flags & 14) == 4 means the key was already reported
                    // as changed, and when bit 8 is set the key is checked again by instance.
                    boolean z3 = composer7.changedInstance(backStackController) | ((intValue & 14) == 4 || ((intValue & 8) != 0 && composer7.changedInstance(scopeKey))) | composer7.changedInstance(lifecycleRef);
                    Object rememberedValue2 = composer7.rememberedValue();
                    if (z3 || rememberedValue2 == RememberSlots.EMPTY) {
                        rememberedValue2 = new DispatchLambda5(backStackController, scopeKey, lifecycleRef, (byte) 15);
                        composer7.updateRememberedValue(rememberedValue2);
                    }
                    // The lifecycle binding is set up before the scope provides its content with
                    // flags 0.
                    Assertions2.bindLifecycle(backStackController, scopeKey, lifecycleRef, (Callback1) rememberedValue2, composer7);
                    providerScope2.provide(0, composer7);
                } else {
                    composer7.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Kinds 7, 8, 9 and 11 share one shape: a fixed title resource, a message resource
            // chosen from the state's error, and a remembered dismiss wrapper. They differ only in
            // the state type, the message lookup and the wrapper's kind byte (1, 6, 14, 28).
            case 7:
                SettingDialogState settingDialogState = (SettingDialogState) this.first;
                Callback1 function14 = (Callback1) this.second;
                AnimationSpecFactory applyAnimations4 = (AnimationSpecFactory) obj;
                UiComposer composer8 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if (composer8.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String dialogTitle = ResponseParser.resolveString(2131886672, composer8);
                    String dialogMessage = ResponseParser.resolveString(SdkHelper.settingErrorMessage(settingDialogState.result.error), composer8);
                    boolean changed2 = composer8.changed((Object) function14);
                    Object rememberedValue3 = composer8.rememberedValue();
                    // Rebuilding the wrapper only when the callback changes keeps the alert
                    // dialog's dismiss action stable between recompositions.
                    if (changed2 || rememberedValue3 == RememberSlots.EMPTY) {
                        rememberedValue3 = new DispatchLambda5Holder(function14, (byte) 1);
                        composer8.updateRememberedValue(rememberedValue3);
                    }
                    UiUtils.alertDialog(dialogTitle, dialogMessage, (Callback0) rememberedValue3, composer8, 0);
                } else {
                    composer8.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 8:
                AreaDialogState areaDialogState = (AreaDialogState) this.first;
                Callback1 function15 = (Callback1) this.second;
                AnimationSpecFactory applyAnimations5 = (AnimationSpecFactory) obj;
                UiComposer composer9 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if (composer9.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String dialogTitle2 = ResponseParser.resolveString(2131886672, composer9);
                    String dialogMessage2 = ResponseParser.resolveString(SdkHelper.areaErrorMessage(areaDialogState.result.error), composer9);
                    boolean changed3 = composer9.changed((Object) function15);
                    Object rememberedValue4 = composer9.rememberedValue();
                    if (changed3 || rememberedValue4 == RememberSlots.EMPTY) {
                        rememberedValue4 = new DispatchLambda5Holder(function15, (byte) 6);
                        composer9.updateRememberedValue(rememberedValue4);
                    }
                    UiUtils.alertDialog(dialogTitle2, dialogMessage2, (Callback0) rememberedValue4, composer9, 0);
                } else {
                    composer9.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 9:
                ListDialogState listDialogState = (ListDialogState) this.first;
                Callback1 function16 = (Callback1) this.second;
                AnimationSpecFactory applyAnimations6 = (AnimationSpecFactory) obj;
                UiComposer composer10 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if (composer10.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String dialogTitle3 = ResponseParser.resolveString(2131886672, composer10);
                    String dialogMessage3 = ResponseParser.resolveString(SdkHelper.listErrorMessage(listDialogState.error), composer10);
                    boolean changed4 = composer10.changed((Object) function16);
                    Object rememberedValue5 = composer10.rememberedValue();
                    if (changed4 || rememberedValue5 == RememberSlots.EMPTY) {
                        rememberedValue5 = new DispatchLambda5Holder(function16, (byte) 14);
                        composer10.updateRememberedValue(rememberedValue5);
                    }
                    UiUtils.alertDialog(dialogTitle3, dialogMessage3, (Callback0) rememberedValue5, composer10, 0);
                } else {
                    composer10.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 10:
                String str = (String) this.first;
                String str2 = (String) this.second;
                RowLayoutScope rowScope2 = (RowLayoutScope) obj;
                UiComposer composer11 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                // Same change bookkeeping as kind 0, but for the row scope, which this body needs
                // for weighting.
                if ((intValue & 6) == 0) {
                    intValue |= composer11.changed((Object) rowScope2) ? 4 : 2;
                }
                if (composer11.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    TextComponents.text(str, null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, ((Theme) composer11.consume(LocalTheme.INSTANCE)).bodyLabel, true, composer11, 0, 12585984, 319486);
                    // A spacer with weight 1.0 in the row sits between the label and the value, so
                    // it takes the leftover width and pushes the value toward the far end.
                    Spacers.spacer(composer11, rowScope2.weight(EmptyModifier.INSTANCE, 1.0f, true));
                    TextComponents.text(str2, null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, ((Theme) composer11.consume(LocalTheme.INSTANCE)).bodyValue, true, composer11, 0, 12585984, 319486);
                } else {
                    composer11.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 11:
                LayoutDialogState layoutDialogState = (LayoutDialogState) this.first;
                Callback1 function17 = (Callback1) this.second;
                AnimationSpecFactory applyAnimations7 = (AnimationSpecFactory) obj;
                UiComposer composer12 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if (composer12.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String dialogTitle4 = ResponseParser.resolveString(2131886672, composer12);
                    String dialogMessage4 = ResponseParser.resolveString(SdkHelper.layoutErrorMessage(layoutDialogState.result.error), composer12);
                    boolean changed5 = composer12.changed((Object) function17);
                    Object rememberedValue6 = composer12.rememberedValue();
                    if (changed5 || rememberedValue6 == RememberSlots.EMPTY) {
                        rememberedValue6 = new DispatchLambda5Holder(function17, (byte) 28);
                        composer12.updateRememberedValue(rememberedValue6);
                    }
                    UiUtils.alertDialog(dialogTitle4, dialogMessage4, (Callback0) rememberedValue6, composer12, 0);
                } else {
                    composer12.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Kind 12 applies a font to a text range: obj is a span style, and obj2 and obj3 are
            // the start and end offsets in the captured Spannable.
            case 12:
                Spannable spannable = (Spannable) this.first;
                FontHolder fontHolder = (FontHolder) this.second;
                SpanStyleData spanStyle = (SpanStyleData) obj;
                int intValue2 = (Integer) obj2;
                int intValue3 = (Integer) obj3;
                FontWeightSpec fontWeightSpec = spanStyle.fontWeight;
                FontStyleSpec fontStyleSpec = spanStyle.fontStyle;
                // Unset style fields get defaults before resolution: FontStyleSpec.DEFAULT for
                // style, 0 for synthesis and 65535 for family; the weight is passed as it is.
                FontStyleSpec fontStyleSpec2 = fontStyleSpec == null ? FontStyleSpec.DEFAULT : fontStyleSpec;
                FontSynthesisSpec fontSynthesisSpec = spanStyle.fontSynthesis;
                int synthesis = fontSynthesisSpec != null ? fontSynthesisSpec.value : 0;
                FontFamilySpec fontFamilySpec = spanStyle.fontFamily;
                int family = fontFamilySpec != null ? fontFamilySpec.value : 65535;
                // The loader and memo both come from the holder's cache, so a result memoised here
                // is shared with every other user of that cache.
                FontCache fontCache = (FontCache) fontHolder.resolver;
                FontResult fontResult = ((FontLoader) fontCache.loader).resolve(fontWeightSpec, fontStyleSpec2, synthesis, family);
                Typeface typeface;
                if (!(fontResult instanceof FontResult)) {
                    FontMemo fontMemo = fontCache.memo;
                    Object value = (fontCache.memo = new FontMemo(fontResult, fontMemo)).value;
                    typeface = (Typeface) value;
                } else {
                    typeface = (Typeface) fontResult.value;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // the range does not take on the font.
                spannable.setSpan(new FontSpan(typeface, (byte) 1), intValue2, intValue3, 33);
                return UnitValue.INSTANCE;
            // Kind 13 builds a layout node by hand and puts a divider and a status icon inside it.
            case 13:
                StatusHolder statusHolder = (StatusHolder) this.first;
                Callback1 function18 = (Callback1) this.second;
                AnimationSpecFactory applyAnimations8 = (AnimationSpecFactory) obj;
                UiComposer composer13 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= composer13.changed(applyAnimations8) ? 4 : 2;
                }
                if (composer13.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    UiModifier applyAnimations9 = AnimationSpecFactory.applyAnimations(applyAnimations8, EmptyModifier.INSTANCE);
                    LayoutPolicy rememberDefaultState = ComposeCacheUtil.rememberDefaultState(ElementHolder.DEFAULT, Alignments.START, composer13, 0);
                    int hashCode = Long.hashCode(composer13.compositeKeyHash);
                    LocalValues compositionContext = composer13.getCompositionContext();
                    UiModifier materialized = ModifierMaterializer.materialize(composer13, applyAnimations9);
                    // The node is opened explicitly: a new one is created while the composer is
                    // inserting, otherwise the existing one is reused. The setters below then
                    // write the measure policy, locals, key hash and modifier only when they
                    // differ from the stored values.
                    composer13.startNode();
                    if (composer13.inserting) {
                        composer13.createNode(LayoutNodeFactories.CONSTRUCTOR);
                    } else {
                        composer13.useNode();
                    }
                    AppUtils3.updateIfChanged(NodeSetters.SET_MEASURE_POLICY, composer13, rememberDefaultState);
                    AppUtils3.updateIfChanged(NodeSetters.SET_LOCALS, composer13, compositionContext);
                    AppUtils3.updateIfChanged(NodeSetters.SET_KEY_HASH, composer13, Integer.valueOf(hashCode));
                    AppUtils3.provideAmbient(composer13);
                    AppUtils3.updateIfChanged(NodeSetters.SET_MODIFIER, composer13, materialized);
                    // The divider and the icon are emitted as children of the node opened above;
                    // the icon's enabled state comes from the status holder.
                    UiHelpers.drawDivider(0, composer13);
                    boolean z4 = statusHolder.enabled;
                    boolean changed6 = composer13.changed((Object) function18);
                    Object rememberedValue7 = composer13.rememberedValue();
                    if (changed6 || rememberedValue7 == RememberSlots.EMPTY) {
                        rememberedValue7 = new CallbackLambda(function18, (byte) 21);
                        composer13.updateRememberedValue(rememberedValue7);
                    }
                    AppHelpers.WeatherIcon(2131231274, 2131886499, z4, (Callback0) rememberedValue7, composer13, 0, 0);
                    // Closes the node opened at startNode, so later output belongs to the parent
                    // again.
                    composer13.endGroup(true);
                } else {
                    composer13.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Kind 14 lays out a settings page inside a box: a headline, a column of action rows,
            // a step indicator and a primary apply button, all placed from the box constraints.
            case 14:
                StatePair statePair = (StatePair) this.first;
                Callback1 function19 = (Callback1) this.second;
                ConstrainedBoxScope boxScope = (ConstrainedBoxScope) obj;
                UiComposer composer14 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= composer14.changed(boxScope) ? 4 : 2;
                }
                if (composer14.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    // Content is capped at 375 wide and 668 high, and the leftover height is split
                    // evenly above and below. Example: maxHeight 800 gives contentHeight 668 and
                    // b3 = (800 - 668) / 2 = 66, so the title sits 96 from the top and the column
                    // 163; with maxHeight 600 the cap is not reached and b3 is 0.
                    float contentWidth = ((DpValue) Helpers.min(new DpValue(boxScope.maxWidth()), new DpValue(375.0f))).value;
                    float contentHeight = ((DpValue) Helpers.min(new DpValue(boxScope.maxHeight()), new DpValue(668.0f))).value;
                    float b3 = (boxScope.maxHeight() - contentHeight) / 2.0f;
                    String layoutTitle = ResponseParser.resolveString(2131886826, composer14);
                    UiModifier titleModifier = ChartDefaults2.padding(boxScope.align(EmptyModifier.INSTANCE, Alignments.TOP_CENTER), 16.0f, b3 + 30.0f, 16.0f, 0.0f, 8);
                    TextAppearance headline = ((Theme) composer14.consume(LocalTheme.INSTANCE)).headline;
                    TextComponents.text(layoutTitle, titleModifier, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 1, 0, headline, true, composer14, 0, 12585984, 318972);
                    UiModifier padding = ChartDefaults2.padding(SizeModifiers.width(boxScope.align(EmptyModifier.INSTANCE, Alignments.TOP_CENTER), contentWidth), 19.0f, b3 + 97.0f, 19.0f, 0.0f, 8);
                    LayoutPolicy rememberDefaultState2 = ComposeCacheUtil.rememberDefaultState(ElementHolder.DEFAULT, Alignments.START, composer14, 0);
                    int hashCode2 = Long.hashCode(composer14.compositeKeyHash);
                    LocalValues compositionContext2 = composer14.getCompositionContext();
                    UiModifier materialized2 = ModifierMaterializer.materialize(composer14, padding);
                    // The column node is opened and set up the same way as in kind 13, with 19 of
                    // horizontal padding inside the capped width.
                    composer14.startNode();
                    if (composer14.inserting) {
                        composer14.createNode(LayoutNodeFactories.CONSTRUCTOR);
                    } else {
                        composer14.useNode();
                    }
                    AppUtils3.updateIfChanged(NodeSetters.SET_MEASURE_POLICY, composer14, rememberDefaultState2);
                    AppUtils3.updateIfChanged(NodeSetters.SET_LOCALS, composer14, compositionContext2);
                    AppUtils3.updateIfChanged(NodeSetters.SET_KEY_HASH, composer14, Integer.valueOf(hashCode2));
                    AppUtils3.provideAmbient(composer14);
                    AppUtils3.updateIfChanged(NodeSetters.SET_MODIFIER, composer14, materialized2);
                    // On API level 33 and up, the column holds a close row and then a reset row;
                    // below that level it holds only a reset row with a different title resource
                    // and a 25.0f argument. Each branch opens a replaceable group with its own
                    // key, so the composer can tell which branch ran before.
                    if (Build.VERSION.SDK_INT >= 33) {
                        composer14.startReplaceableGroup(988404208);
                        String closeTitle = ResponseParser.resolveString(2131886824, composer14);
                        String closeMessage = ResponseParser.resolveString(2131886823, composer14);
                        JobState jobState = statePair.closeState;
                        boolean changed7 = composer14.changed((Object) function19);
                        Object rememberedValue8 = composer14.rememberedValue();
                        // Each row keeps its own remembered wrapper with its own kind byte (24, 25
                        // and 26, plus 23 for the apply button), and each is rebuilt whenever
                        // function19 changes.
                        if (changed7 || rememberedValue8 == RememberSlots.EMPTY) {
                            rememberedValue8 = new CallbackLambda(function19, (byte) 24);
                            composer14.updateRememberedValue(rememberedValue8);
                        }
                        ButtonRow.actionRow(closeTitle, closeMessage, jobState, (Callback0) rememberedValue8, null, null, 0.0f, composer14, 0, 112);
                        String resetTitle = ResponseParser.resolveString(2131886822, composer14);
                        String resetMessage = ResponseParser.resolveString(2131886820, composer14);
                        String resetLabel = ResponseParser.resolveString(2131886819, composer14);
                        JobState jobState2 = statePair.resetState;
                        // Only the second row gets a top padding of 12, which separates it from
                        // the close row above.
                        UiModifier padding2 = ChartDefaults2.padding(EmptyModifier.INSTANCE, 0.0f, 12.0f, 0.0f, 0.0f, 13);
                        boolean changed8 = composer14.changed((Object) function19);
                        Object rememberedValue9 = composer14.rememberedValue();
                        if (changed8 || rememberedValue9 == RememberSlots.EMPTY) {
                            rememberedValue9 = new CallbackLambda(function19, (byte) 25);
                            composer14.updateRememberedValue(rememberedValue9);
                        }
                        ButtonRow.actionRow(resetTitle, resetMessage, jobState2, (Callback0) rememberedValue9, padding2, resetLabel, 0.0f, composer14, 24576, 64);
                        composer14.endGroup(false);
                    } else {
                        composer14.startReplaceableGroup(989273665);
                        String resetTitle2 = ResponseParser.resolveString(2131886821, composer14);
                        String resetMessage2 = ResponseParser.resolveString(2131886820, composer14);
                        String resetLabel2 = ResponseParser.resolveString(2131886819, composer14);
                        JobState jobState3 = statePair.resetState;
                        boolean changed9 = composer14.changed((Object) function19);
                        Object rememberedValue10 = composer14.rememberedValue();
                        if (changed9 || rememberedValue10 == RememberSlots.EMPTY) {
                            rememberedValue10 = new CallbackLambda(function19, (byte) 26);
                            composer14.updateRememberedValue(rememberedValue10);
                        }
                        ButtonRow.actionRow(resetTitle2, resetMessage2, jobState3, (Callback0) rememberedValue10, null, resetLabel2, 25.0f, composer14, 1572864, 16);
                        composer14.endGroup(false);
                    }
                    // Closes the column node; the step indicator and the button that follow are
                    // placed directly in the box.
                    composer14.endGroup(true);
                    // The step indicator, at step 1, is anchored to the bottom centre and lifted
                    // 155 from the bottom edge.
                    UiUtils.stepIndicator(1, ChartDefaults2.padding(boxScope.align(EmptyModifier.INSTANCE, Alignments.BOTTOM_CENTER), 0.0f, 0.0f, 0.0f, 155.0f, 7), composer14, 6);
                    boolean changed10 = composer14.changed((Object) function19);
                    Object rememberedValue11 = composer14.rememberedValue();
                    if (changed10 || rememberedValue11 == RememberSlots.EMPTY) {
                        rememberedValue11 = new CallbackLambda(function19, (byte) 23);
                        composer14.updateRememberedValue(rememberedValue11);
                    }
                    Callback0 onApply = (Callback0) rememberedValue11;
                    // The button is contentWidth - 52 wide and 50 high and sits 85 from the
                    // bottom, below the step indicator. Example: a capped width of 375 gives 375 -
                    // 52 = 323.
                    UiModifier buttonModifier = SizeModifiers.height(SizeModifiers.width(ChartDefaults2.padding(boxScope.align(EmptyModifier.INSTANCE, Alignments.BOTTOM_CENTER), 0.0f, 0.0f, 0.0f, 85.0f, 7), contentWidth - 52.0f), 50.0f);
                    boolean applyEnabled = statePair.applyState.enabled;
                    RoundedShape shape = Shapes.rounded(4.0f);
                    // The button is enabled from applyState.enabled, uses the theme's primary and
                    // onPrimary colors, and gets a remembered content lambda built from the state
                    // pair.
                    Dispatcher.primaryButton(onApply, buttonModifier, applyEnabled, shape, ((ThemeDefaults2) composer14.consume(AreaData.current)).primary, ((ThemeDefaults2) composer14.consume(AreaData.current)).onPrimary, null, ComposableLambdas.rememberLambda(6745063, new DispatchLambda6(statePair, (byte) 16), composer14), composer14, 805306368, 448);
                } else {
                    composer14.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Kind 15 hands the box scope, the captured content and the callback to dialogContent;
            // (flags & 14) | 64 keeps the box scope's change bits and adds bit 64.
            case 15:
                ContentFn3 contentFn3 = (ContentFn3) this.first;
                Callback1 function110 = (Callback1) this.second;
                ConstrainedBoxScope boxScope2 = (ConstrainedBoxScope) obj;
                UiComposer composer15 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= composer15.changed((Object) boxScope2) ? 4 : 2;
                }
                if (composer15.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    ChartDefaults2.dialogContent(boxScope2, contentFn3, function110, composer15, (intValue & 14) | 64);
                } else {
                    composer15.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Any kind value not matched above lands here: a label in the holder's color, with an
            // icon before it only when the box type equals "current".
            default:
                BoxState boxState = (BoxState) this.first;
                ProviderHolder2 providerHolder2 = (ProviderHolder2) this.second;
                ColorSource colorSource = providerHolder2.color;
                RowItemScope rowItemScope = (RowItemScope) obj;
                UiComposer composer16 = (UiComposer) obj2;
                intValue = (Integer) obj3;
                if (composer16.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Both branches open and close a replaceable group with distinct keys, the
                    // empty one included, so a type that changes between recompositions still
                    // leaves the groups matched.
                    if (StringUtils.areEqual(boxState.type, "current")) {
                        composer16.startReplaceableGroup(837532598);
                        ResourceImageSource currentIcon = new ResourceImageSource(2131231911);
                        // The icon's tint is derived from the same color source the label uses,
                        // together with the holder's tint value.
                        TintFilter tintFilter = WeatherUiUtilKt.tintFilter(colorSource, providerHolder2.tint, composer16);
                        TitleArea.image(currentIcon, null, UiHelpers.padEdges(ChartDefaults.padding, 0.0f, 0.0f, 2.0f, 0.0f, 11), 0, tintFilter, composer16, 32816, 8);
                        composer16.endGroup(false);
                    } else {
                        composer16.startReplaceableGroup(837885719);
                        composer16.endGroup(false);
                    }
                    // The label is drawn at size 12 in the color from the holder, whatever the
                    // type.
                    WeatherComponents.labelText(boxState.label, null, colorSource, 12.0f, 0, 0, false, composer16, 3072, 114);
                } else {
                    composer16.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }

    /**
     * General constructor for any kind; first and second must have the types the chosen case casts
     * them to, or invoke fails when it runs.
     */
    public ComposableContentLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
