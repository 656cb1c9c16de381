/*
 * Renders one of eight composable bodies chosen by kind. isCompact selects active or inactive
 * theme colors, one of two string resources, or a flag handed on. Each call reads the composer
 * from the second argument and the change flags from the third; only kinds 2, 3 and 4 read the
 * first argument, as a weight scope. Every body first lets the composer decide whether to execute,
 * otherwise skipping to the group end, and every path returns Unit. Kinds 2, 4 and 6 build a row
 * node by hand, which must be closed with endGroup(true) after its children.
 */
package unnamed;

public final class ThemedContentRenderer implements Function3 {
    /**
     * Chooses the switch branch in invoke: values 0 to 6 each have a body, and every other value,
     * negatives included, runs the default body.
     */
    public final byte kind;
    /**
     * True reads the active theme colors instead of the inactive ones and picks the first string
     * resource of each pair; kind 3 passes it on to BaseTask.show.
     */
    public final boolean isCompact;

    public ThemedContentRenderer(byte kind, boolean isCompact) {
        this.kind = kind;
        this.isCompact = isCompact;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Shared empty modifier: kinds 2 and 4 weight it for the spacer and materialize it for
        // their row node.
        ModifierBase modifier = ModifierBase.EMPTY;
        // Used only when the composer is inserting, to create a fresh row node; otherwise the
        // existing node is reused.
        NodeFactory nodeFactory = ComposeRuntime.nodeFactory;
        boolean compact = this.isCompact;
        Unit unit = Unit.INSTANCE;
        // This stays false, so in kind 3 and the default the ternary reduces to the mask test
        // alone.
        boolean fallback = false;
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) arg2;
                    // arg3 is unboxed, so it must be a non-null Integer. The mask test is false
                    // only when value 16 is set and bit 0 is clear. Flags 16 gives 16 & 0x11 = 16,
                    // which is false, while 0, 1 and 17 give true; shouldExecute then decides with
                    // bit 0 as well.
                    int flags = (Integer) arg3;
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        // The title text comes from a string resource and takes the title style
                        // from the current typography local.
                        String text = RequestParams.stringResource(2131886903, composer);
                        TextStyleSpec style = ((TypographySet) composer.consume(TypographyLocals.current)).titleStyle;
                        long color;
                        // Each branch opens its own replace group and closes it right after
                        // reading the theme. This keeps the group structure balanced on every
                        // pass, whichever color is chosen.
                        if (compact) {
                            composer.startReplaceGroup(-1810393599);
                            color = ((Theme2) composer.consume(ThemeColors.defaultTheme)).activeIconColor;
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-1810312131);
                            color = ((Theme2) composer.consume(ThemeColors.defaultTheme)).inactiveIconColor;
                            composer.endGroup(false);
                        }
                        Texts.text(text, null, color, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, composer, 0, 0, 458746);
                    } else {
                        // Skipping leaves this group's earlier output in place instead of emitting
                        // it again.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) arg2;
                    int flags = (Integer) arg3;
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        // themeLocal is set in both branches, so the tint lookup below can reuse
                        // it without reassigning it.
                        CompositionLocalKey themeLocal;
                        long textColor;
                        if (compact) {
                            composer.startReplaceGroup(1200554706);
                            themeLocal = ThemeColors.defaultTheme;
                            textColor = ((Theme2) composer.consume(themeLocal)).activeTextColor;
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1200615249);
                            themeLocal = ThemeColors.defaultTheme;
                            textColor = ((Theme2) composer.consume(themeLocal)).inactiveTextColor;
                            composer.endGroup(false);
                        }
                        // Padding modifier for the icon; the icon itself is drawn with no content
                        // description.
                        Modifier2 padded = CardConstants.padding(ModifierBase.EMPTY, 0.0F, 0.0F, 8.0F, 0.0F, 11);
                        PainterResource painter = UiUtils.painterResource(2131231285, composer, 0);
                        long tint;
                        // A second pair of replace groups, with keys distinct from the first pair,
                        // reads the icon tint for the same compact state.
                        if (compact) {
                            composer.startReplaceGroup(1200930085);
                            tint = ((Theme2) composer.consume(themeLocal)).activeIconColor;
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1201003617);
                            tint = ((Theme2) composer.consume(themeLocal)).inactiveIconColor;
                            composer.endGroup(false);
                        }
                        WeatherUiUtilKt.IconWithLabel(painter, null, padded, null, null, 0.0F, new TintFilter(5, tint), composer, 440, 56);
                        // The headline title and the body subtitle share textColor, so both follow
                        // the compact state chosen above.
                        String title = RequestParams.stringResource(2131886488, composer);
                        CompositionLocalKey typographyLocal = TypographyLocals.current;
                        Texts.text(title, null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((TypographySet) composer.consume(typographyLocal)).headlineStyle, false, composer, 0, 0, 458746);
                        Texts.text(RequestParams.stringResource(2131886489, composer), null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((TypographySet) composer.consume(typographyLocal)).bodyStyle,
                                false, composer, 0, 0, 458746);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    WeightScope scope = (WeightScope) arg1;
                    Composer composer = (Composer) arg2;
                    int flags = (Integer) arg3;
                    // If neither value 2 nor 4 is set in flags, the caller gave no stability for
                    // the scope, so the composer is asked and adds 4 (changed) or 2 (unchanged).
                    // Example: flags 16 with an unchanged scope becomes 18, and 18 & 0x13 = 18
                    // makes the test false. A changed scope gives 20, and 20 & 0x13 = 16, so the
                    // test is true.
                    if ((flags & 6) == 0) {
                        flags |= composer.changed(scope) ? 4 : 2;
                    }
                    if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                        // The title uses the body style. A spacer weighted 1 with fill on follows
                        // it and takes whatever width the weighted parent leaves.
                        String title = RequestParams.stringResource(2131886687, composer);
                        CompositionLocalKey typographyLocal = TypographyLocals.current;
                        Texts.text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, ((TypographySet) composer.consume(typographyLocal)).bodyStyle, true, composer, 0, 12585984,
                                319486);
                        ToastUtils.spacer(composer, scope.weight(modifier, 1.0F, true));
                        // The compact state picks between two label resources for the row.
                        int labelRes = compact ? 2131886348 : 2131886347;
                        VerticalAlignment alignment = Alignments.centerVertically;
                        // The row is arranged from the start and centered vertically. Its measure
                        // policy is computed before the node starts because it is set as a node
                        // property below.
                        RowMeasurePolicy policy = RowPolicies.rowMeasurePolicy(Arrangements.start, alignment, composer, 48);
                        // Long.hashCode folds the 64-bit compound key into an int by XOR of its
                        // high and low halves.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier2 materialized = Modifiers.materialize(composer, modifier);
                        // The row node is started, then created when inserting or reused
                        // otherwise. It receives its measure policy, locals, key hash and modifier
                        // before any child text or icon is emitted, and endGroup(true) below
                        // closes it.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(NodeSetters.measurePolicy, composer, policy);
                        Updaters.set(NodeSetters.locals, composer, locals);
                        Integer boxedKeyHash = keyHash;
                        Updaters.set(NodeSetters.keyHash, composer, boxedKeyHash);
                        Updaters.applyKeyHash(composer);
                        Updaters.set(NodeSetters.modifier, composer, materialized);
                        Texts.text(RequestParams.stringResource(labelRes, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, ((TypographySet) composer.consume(typographyLocal)).labelStyle, true, composer, 0,
                                12585984, 319486);
                        // The arrow icon is tinted with the inactive text color in both compact
                        // states.
                        PainterResource arrow = UiUtils.painterResource(2131231275, composer, 0);
                        long tint = ((Theme2) composer.consume(ThemeColors.defaultTheme)).inactiveTextColor;
                        WeatherUiUtilKt.IconWithLabel(arrow, null, null, null, null, 0.0F, new TintFilter(5, tint), composer, 56, 60);
                        // Closes the row node opened by startReusableNode, so the label and the
                        // arrow are its children.
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    WeightScope scope = (WeightScope) arg1;
                    Composer composer = (Composer) arg2;
                    int flags = (Integer) arg3;
                    if ((flags & 6) == 0) {
                        flags |= composer.changed(scope) ? 4 : 2;
                    }
                    // Same flag handling as kind 2; since fallback is false, the condition is just
                    // the mask test.
                    if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18 ? true : fallback)) {
                        Texts.text(RequestParams.stringResource(2131886673, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, ((TypographySet) composer.consume(TypographyLocals.current)).bodyStyle,
                                true, composer, 0, 12585984, 319486);
                        // A weighted filling spacer sits between the body-style title and
                        // BaseTask.show, which receives isCompact and the other arguments as
                        // passed.
                        ToastUtils.spacer(composer, scope.weight(modifier, 1.0F, true));
                        BaseTask.show(this.isCompact, null, false, null, false, composer, 1572864, 62);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    WeightScope scope = (WeightScope) arg1;
                    Composer composer = (Composer) arg2;
                    int flags = (Integer) arg3;
                    if ((flags & 6) == 0) {
                        flags |= composer.changed(scope) ? 4 : 2;
                    }
                    // Same body as kind 2: a title, a weighted spacer, then a row holding the
                    // compact-dependent label and an arrow icon.
                    if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                        String title = RequestParams.stringResource(2131886687, composer);
                        CompositionLocalKey typographyLocal = TypographyLocals.current;
                        Texts.text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, ((TypographySet) composer.consume(typographyLocal)).bodyStyle, true, composer, 0, 12585984,
                                319486);
                        ToastUtils.spacer(composer, scope.weight(modifier, 1.0F, true));
                        int labelRes = compact ? 2131886348 : 2131886347;
                        VerticalAlignment alignment = Alignments.centerVertically;
                        RowMeasurePolicy policy = RowPolicies.rowMeasurePolicy(Arrangements.start, alignment, composer, 48);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier2 materialized = Modifiers.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(NodeSetters.measurePolicy, composer, policy);
                        Updaters.set(NodeSetters.locals, composer, locals);
                        Integer boxedKeyHash = keyHash;
                        Updaters.set(NodeSetters.keyHash, composer, boxedKeyHash);
                        Updaters.applyKeyHash(composer);
                        Updaters.set(NodeSetters.modifier, composer, materialized);
                        Texts.text(RequestParams.stringResource(labelRes, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, ((TypographySet) composer.consume(typographyLocal)).labelStyle, true, composer, 0,
                                12585984, 319486);
                        PainterResource arrow = UiUtils.painterResource(2131231275, composer, 0);
                        long tint = ((Theme2) composer.consume(ThemeColors.defaultTheme)).inactiveTextColor;
                        WeatherUiUtilKt.IconWithLabel(arrow, null, null, null, null, 0.0F, new TintFilter(5, tint), composer, 56, 60);
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) arg2;
                    int flags = (Integer) arg3;
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        String label;
                        // The compact state selects one of two label resources, each read inside
                        // its own replace group.
                        if (compact) {
                            composer.startReplaceGroup(-798161746);
                            label = RequestParams.stringResource(2131886491, composer);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-798067599);
                            label = RequestParams.stringResource(2131886490, composer);
                            composer.endGroup(false);
                        }
                        // The caption style goes through resolveStyle with the composer before
                        // use.
                        Texts.text(label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, WeatherUiUtilKt.resolveStyle(((TypographySet) composer.consume(TypographyLocals.current)).captionStyle, composer), false, composer,
                                0, 0, 458750);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    Composer composer = (Composer) arg2;
                    int flags = (Integer) arg3;
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        CompositionLocalKey themeLocal;
                        long tint;
                        // Unlike the other kinds, the replace group opened in either branch is
                        // closed by the single endGroup after the if/else, keeping one end per
                        // start.
                        if (compact) {
                            composer.startReplaceGroup(-181598253);
                            themeLocal = ThemeColors.defaultTheme;
                            tint = ((Theme2) composer.consume(themeLocal)).activeIconColor;
                        } else {
                            composer.startReplaceGroup(-181597161);
                            themeLocal = ThemeColors.defaultTheme;
                            tint = ((Theme2) composer.consume(themeLocal)).inactiveIconColor;
                        }
                        composer.endGroup(false);
                        long textColor;
                        // The text color gets its own pair of groups, again closed by a single
                        // endGroup after the branch.
                        if (compact) {
                            composer.startReplaceGroup(-181594762);
                            textColor = ((Theme2) composer.consume(themeLocal)).activeTextColor;
                        } else {
                            composer.startReplaceGroup(-181593577);
                            textColor = ((Theme2) composer.consume(themeLocal)).inactiveTextColor;
                        }
                        composer.endGroup(false);
                        // A row around the icon and title, built by hand as in kind 2 but on the
                        // plain empty modifier.
                        VerticalAlignment alignment = Alignments.centerVertically;
                        RowMeasurePolicy policy = RowPolicies.rowMeasurePolicy(Arrangements.start, alignment, composer, 48);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        ModifierBase base = ModifierBase.EMPTY;
                        Modifier2 materialized = Modifiers.materialize(composer, base);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(NodeSetters.measurePolicy, composer, policy);
                        Updaters.set(NodeSetters.locals, composer, locals);
                        Integer boxedKeyHash = keyHash;
                        Updaters.set(NodeSetters.keyHash, composer, boxedKeyHash);
                        Updaters.applyKeyHash(composer);
                        Updaters.set(NodeSetters.modifier, composer, materialized);
                        // Here the icon gets the title string as its content description, unlike
                        // in kind 1.
                        WeatherUiUtilKt.IconWithLabel(UiUtils.painterResource(2131231285, composer, 0), RequestParams.stringResource(2131886488, composer), CardConstants.padding(base, 0.0F, 0.0F, 8.0F, 0.0F, 11),
                                null, null, 0.0F, new TintFilter(5, tint), composer, 392, 56);
                        String title = RequestParams.stringResource(2131886488, composer);
                        CompositionLocalKey typographyLocal = TypographyLocals.current;
                        Texts.text(title, null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((TypographySet) composer.consume(typographyLocal)).headlineStyle, false, composer, 0, 0, 458746);
                        // Closes the row, so the subtitle that follows is emitted after the row
                        // rather than inside it.
                        composer.endGroup(true);
                        String subtitle = RequestParams.stringResource(2131886489, composer);
                        TextStyleSpec bodyStyle = ((TypographySet) composer.consume(typographyLocal)).bodyStyle;
                        // The subtitle uses the body style and the same compact-dependent text
                        // color as the title.
                        Texts.text(subtitle, CardConstants.padding(base, 0.0F, 2.0F, 0.0F, 0.0F, 13), textColor, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                                false, composer, 48, 0, 458744);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) arg2;
                    int flags = (Integer) arg3;
                    if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16 ? true : fallback)) {
                        // The compact state selects which string resource is shown, in the display
                        // style.
                        Texts.text(RequestParams.stringResource(compact ? 2131886702 : 2131886900, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                ((TypographySet) composer.consume(TypographyLocals.current)).displayStyle, true, composer, 0, 12582912, 327678);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
