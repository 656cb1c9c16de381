/*
 * Composable lambda for the theme picker; p1 is the Composer and p2 the changed-flags int. Mode 0
 * emits a full-size box in the theme background colour. Inside it shows either a centred progress
 * indicator while no mode is selected, or a selectable list of the theme options wired to the
 * action callback. Mode 1 re-enters SharedUiUtils.ThemePicker with the same state and action.
 */
package unnamed;

import java.util.ArrayList;

public final class ContentLambda10 implements TwoArgFunction {
    /**
     * Set to 0 by the two-argument constructor and to 1 by the three-argument one.
     */
    public final byte mode;
    public final ThemePickerState theme;
    public final OneArgFunction action;

    /**
     * Choosing this overload selects mode 1, the ThemePicker re-entry.
     */
    public ContentLambda10(ThemePickerState theme, OneArgFunction action, int discriminator) {
        this.mode = 1;
        this.theme = theme;
        this.action = action;
    }

    public ContentLambda10(ThemePickerState theme, OneArgFunction action) {
        this.mode = 0;
        this.theme = theme;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte mode = this.mode;
        Unit2 unit = Unit2.INSTANCE;
        OneArgFunction action = this.action;
        ThemePickerState theme = this.theme;
        switch (mode) {
            case 0: {
                Composer2 composer = (Composer2)p1;
                int intValue = (Integer)p2;
                // The two arguments come from the low bits of the changed flags. A value of 2
                // gives 0 and false; a value of 3 gives 1 and true. When shouldExecute returns
                // false, the whole body is replaced by skipToGroupEnd.
                if(composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Modifier2 boxModifier = PanelConstants.background(SizeModifiers.FILL_MAX_SIZE, ((Theme2)composer.consume(ThemeColors.defaultTheme)).backgroundColor, ModifierFactory.RECTANGLE);
                    BoxMeasure measurePolicy = DefaultStyles.lookupSpec(SdkHelper.ALIGN_TOP_START, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionContext2 locals = composer.currentLocalMap();
                    Modifier2 materialized = ModifierMaterializer.materialize(composer, boxModifier);
                    CompositionLocals.NODE.getClass();
                    // Node emission follows a fixed order: open a reusable node, create or reuse
                    // it depending on whether composition is inserting, and apply measure policy,
                    // local map, key hash and modifier. A matching end(true) later closes the
                    // node.
                    composer.startReusableNode();
                    if(composer.inserting) {
                        composer.createNode(ComposeRuntime.NODE_CONSTRUCTOR);
                    }
                    else {
                        composer.useNode();
                    }

                    AppUtils3.updateIfChanged(DatabaseProvider2.SET_MEASURE_POLICY, composer, measurePolicy);
                    AppUtils3.updateIfChanged(DatabaseProvider2.SET_LOCAL_MAP, composer, locals);
                    AppUtils3.updateIfChanged(DatabaseProvider2.SET_COMPOSITE_KEY_HASH, composer, hashCode);
                    AppUtils3.provideAmbient(composer);
                    AppUtils3.updateIfChanged(DatabaseProvider2.SET_MODIFIER, composer, materialized);
                    ThemeMode state = theme.selectedMode;
                    ModifierBase emptyModifier = ModifierBase.EMPTY;
                    // While selectedMode is null, a centred progress box is shown instead of the
                    // option list.
                    if(state == null) {
                        // Each branch opens its own replace group, so switching between loading
                        // and list replaces the content instead of reusing it.
                        composer.startReplaceGroup(-1523163209);
                        Modifier2 progressModifier = CardConstants.padding(SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), 24.0f);
                        BoxMeasure centerMeasure = DefaultStyles.lookupSpec(SdkHelper.ALIGN_CENTER, false);
                        int hashCode1 = Long.hashCode(composer.compoundKeyHash);
                        CompositionContext2 progressLocals = composer.currentLocalMap();
                        Modifier2 progressMaterialized = ModifierMaterializer.materialize(composer, progressModifier);
                        composer.startReusableNode();
                        if(composer.inserting) {
                            composer.createNode(ComposeRuntime.NODE_CONSTRUCTOR);
                        }
                        else {
                            composer.useNode();
                        }

                        AppUtils3.updateIfChanged(DatabaseProvider2.SET_MEASURE_POLICY, composer, centerMeasure);
                        AppUtils3.updateIfChanged(DatabaseProvider2.SET_LOCAL_MAP, composer, progressLocals);
                        NodeUpdates.applyCompositeKeyHash(hashCode1, composer, DatabaseProvider2.SET_COMPOSITE_KEY_HASH, composer);
                        AppUtils3.updateIfChanged(DatabaseProvider2.SET_MODIFIER, composer, progressMaterialized);
                        CommonUtils3.drawContentBox(null, 0L, 0.0f, 0L, 0, 0f, composer, 0, 0x3F);
                        // end(true) closes the progress node, and end(false) closes the loading
                        // replace group.
                        composer.end(true);
                        composer.end(false);
                    }
                    else {
                        composer.startReplaceGroup(-1522947728);
                        composer.startReplaceGroup(89422530);
                        Iterable options = ThemePickerViewModel.themeOptions;
                        // Each ThemeOptionEntry becomes a SelectOption of its mode and resolved
                        // string label, in the options' iteration order.
                        ArrayList items = new ArrayList(CollectionHelpers.sizeOrDefault(options, 10));
                        for(Object entry: options) {
                            String label = ResponseParser.stringResource(((ThemeOptionEntry)entry).labelRes, composer);
                            items.add(new SelectOption(((ThemeOptionEntry)entry).mode, label));
                        }

                        composer.end(false);
                        // The list is disabled while the theme is updating, so no second choice
                        // can be made mid-update.
                        boolean enabled = !theme.updating;
                        Modifier2 listModifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0f);
                        // The listener is remembered and rebuilt only when action changes or
                        // nothing has been remembered yet (EmptyMarker.VALUE). Later
                        // recompositions therefore pass the same instance to ItemList.
                        boolean changed = composer.changed(action);
                        Object callback = composer.rememberedValue();
                        if(changed || callback == EmptyMarker.VALUE) {
                            callback = new ThemeSelectListener(action, (byte) 0);
                            composer.updateRememberedValue(callback);
                        }

                        AppHelpers.ItemList(items, state, ((OneArgFunction)callback), listModifier, enabled, composer, 0xC00);
                        composer.end(false);
                    }

                    // Closes the outer background box node.
                    composer.end(true);
                }
                else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            default: {
                Composer2 composer = (Composer2)p1;
                ((Integer)p2).getClass();
                // Mode 1 calls ThemePicker again with updateChangedFlags(1) as its changed flags.
                SharedUiUtils.ThemePicker(theme, action, composer, Boxing.updateChangedFlags(1));
                return unit;
            }
        }
    }
}
