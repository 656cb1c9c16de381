/*
 * One function object stands in for many small composable bodies, chosen by a byte fixed at
 * construction. invoke reads the scope, the composer and an Integer of change flags. It decides
 * from those flags whether to draw, and on the skip path it calls skipToGroupEnd instead. Bodies
 * range from a card title and a badge to single text labels in several styles, an info text, a
 * toast, a preview, a spacer and row or card placeholders. Every path returns the same VoidResult
 * singleton.
 */
package unnamed;

public final class SwitchingComposableLambda implements TriFunction {
    /**
     * Chooses the branch in invoke. Values 0 to 28 have their own cases, and any other byte,
     * including negative ones, runs the default branch.
     */
    public final byte $kind;

    public SwitchingComposableLambda(byte b) {
        this.$kind = b;
    }

    // Each kind renders a different composable body; bit 0 of the change flags forces execution.
    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        // Base modifier used by kinds 0, 13 and 21; kind 1 refers to EmptyModifier.INSTANCE
        // directly instead.
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        // Each branch returns this same singleton, so the return value says nothing about what was
        // drawn or skipped.
        VoidResult result = VoidResult.INSTANCE;
        // Each branch casts scopeObject itself. ItemScope is expected for kinds 0, 1, 13, 14, 21,
        // 25 to 28 and the default, and RowContentScope for 2 to 12, 15 to 20, 22 and 23. A
        // mismatched scope throws ClassCastException, and a null or non-Integer changedObject
        // fails at the cast or unboxing.
        switch (this.$kind) {
            // Kind 0 draws a card title.
            case 0: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                // getClass throws NullPointerException for a null scope before anything is
                // emitted; the result is discarded. Every branch repeats this check.
                scope.getClass();
                // The second argument is false only when bit 4 is set and bit 0 is clear. Changed
                // 16 gives 16 & 17 = 16, so false. Changed 0, 1 or 17 give true. If shouldExecute
                // returns false, nothing is drawn and skipToGroupEnd runs instead.
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Title modifier: full alpha, then padding of 16, 16, 16 and 4. Its colour is
                    // the theme's primary at 0.3 alpha.
                    CardContent.getCardTitle(Spacing.padding(AlphaUtils.withAlpha(modifier, 1.0f), 16.0f, 16.0f, 16.0f, 4.0f), 0.0f,
                            Colors.alpha(0.3f, ((Theme) $composer.consume(ThemeColors.local)).primary), $composer, 0, 2);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 1 draws a label on a tinted badge.
            case 1: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // The badge is built from the inside out: content padding first, then the
                    // background, then symmetric padding, so the background sits inside the outer
                    // 8 and 2 padding.
                    UiModifier contentModifier = Spacing.getContentPadding(EmptyModifier.INSTANCE, 24.0f, 8.0f, 16.0f, 0.0f, 8);
                    // The theme key is kept in a local because it is consumed twice, for the
                    // 0.1-alpha primary background and for the text colour.
                    LocalKey colorsKey = ThemeColors.local;
                    UiModifier badgeModifier = Spacing.paddingSymmetric(PanelConstants.background(contentModifier,
                            Colors.alpha(0.1f, ((Theme) $composer.consume(colorsKey)).primary), CornerShapes.rounded(4.0f)), 8.0f, 2.0f);
                    String text = StringLookup.stringResource(2131886259, $composer);
                    // Label style, unlike the button style used by most text kinds below.
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).labelStyle;
                    TextLabels.text(text, badgeModifier, ((Theme) $composer.consume(colorsKey)).primary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458744);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kinds 2 to 9, 11, 12, 15 to 20, 22 and 23 share one shape. Each draws button-style
            // text in the theme's textPrimary colour with a null modifier, and they differ only in
            // the string resource id. Kind 2's id appears in no other case.
            case 2: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886901, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kinds 3, 5, 11, 15, 17, 19 and 22 pass this same resource id, so they render
            // identical text.
            case 3: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886895, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kinds 4, 12, 18, 20 and 23 share this resource id and so render the same text.
            case 4: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886903, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 5: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886895, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kinds 6 and 8 pass the same resource id as each other.
            case 6: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886600, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kinds 7 and 9 pass the same resource id as each other.
            case 7: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131887409, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 8: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886600, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 9: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131887409, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 10 differs from the button-text kinds. It passes 0L where they pass
            // textPrimary, runs the title style through WeatherUiUtilKt.scaleTextStyle, and ends
            // with a different trailing flag value.
            case 10: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextLabels.text(StringLookup.stringResource(2131886492, $composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                            WeatherUiUtilKt.scaleTextStyle(((StyleValues) $composer.consume(StyleLocals.local)).titleStyle, $composer), false, $composer, 0, 0, 458750);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 11: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886895, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 12: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886903, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 13 draws an info text whose modifier depends on the scope.
            case 13: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                // If neither bit 1 nor bit 2 is set, the composer is asked whether the scope
                // changed. It then sets 4 (bit 2) when the scope changed and 2 (bit 1) when it did
                // not. Flags that already carry either bit are left alone.
                if ((intValue & 6) == 0) {
                    intValue |= $composer.changed(scope) ? 4 : 2;
                }
                // The test widens to mask 19 and target 18 so that the scope bits count. Changed
                // 16 with an unchanged scope becomes 18, 18 & 19 = 18, so the argument is false.
                // With a changed scope it becomes 20, 20 & 19 = 16, so the argument is true.
                if ($composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    // The scope feeds the modifier through ItemScope.applyAnimations, which is why
                    // its change state takes part in the test above.
                    WeatherUiUtilKt.InfoText(ItemScope.applyAnimations(scope, modifier), $composer, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 14 draws PanelConstants.Preview with 0 as its first argument.
            case 14: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    PanelConstants.Preview(0, $composer);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 15 is a button-text kind; its id matches kind 3.
            case 15: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886895, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 16 is the only case that uses this resource id.
            case 16: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886814, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 17: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886895, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 18: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886903, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 19: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886895, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 20: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886903, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 21 applies the same scope-change check as kind 13, since its modifier is also
            // built from the scope.
            case 21: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= $composer.changed(scope) ? 4 : 2;
                }
                if ($composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    // Toast modifier: the animated base at full alpha, then width 30, then a
                    // background in the theme's placeholder colour, with
                    // ModifierFactory.DEFAULT_ALIGN passed as that background's third argument.
                    ToastUtils.showToast($composer, PanelConstants.background(AlphaUtils.withWidth(AlphaUtils.withAlpha(ItemScope.applyAnimations(scope, modifier), 1.0f), 30.0f),
                            ((Theme) $composer.consume(ThemeColors.local)).placeholder, ModifierFactory.DEFAULT_ALIGN));
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 22: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886895, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 23: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String text = StringLookup.stringResource(2131886903, $composer);
                    TextAppearance style = ((StyleValues) $composer.consume(StyleLocals.local)).buttonStyle;
                    TextLabels.text(text, null, ((Theme) $composer.consume(ThemeColors.local)).textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, style, false, $composer, 0, 0, 458746);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 24 is body-style text with no colour. It passes 1 and true where the
            // button-text kinds pass 0 and false, and it ends with its own trailing flag values.
            case 24: {
                RowContentScope scope = (RowContentScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextLabels.text(StringLookup.stringResource(2131886495, $composer), null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0,
                            ((StyleValues) $composer.consume(StyleLocals.local)).bodyStyle, true, $composer, 0, 12585984, 319486);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 25 draws only the card spacer; the scope is checked for null but otherwise
            // unused.
            case 25: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    Spacing.getCardSpacer(0, $composer);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kinds 26 and 27 and the default branch all make the same RowPlaceholders.show(0,
            // composer) call, so they render alike.
            case 26: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    RowPlaceholders.show(0, $composer);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            case 27: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    RowPlaceholders.show(0, $composer);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Kind 28 shows the card placeholder instead of the row placeholder.
            case 28: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    CardPlaceholders.show(0, $composer);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
            // Runs for any kind other than 0 to 28 and requires an ItemScope.
            default: {
                ItemScope scope = (ItemScope) scopeObject;
                UiComposer $composer = (UiComposer) composerObject;
                int intValue = (Integer) changedObject;
                scope.getClass();
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    RowPlaceholders.show(0, $composer);
                } else {
                    $composer.skipToGroupEnd();
                }
                return result;
            }
        }
    }
}
