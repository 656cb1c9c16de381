/*
 * A two-argument composable body whose behavior is picked by mode; the meaning of its four untyped
 * captures depends on that mode. Mode 0 shows the screen container with two action callbacks. Mode
 * 1 wraps a remembered mode-0 instance in the theme. Other modes draw an icon plus the current or
 * default selection inside a layout scope. Each mode skips its body when the composer can skip and
 * the change flags allow it, and each returns the unit result.
 */
package unnamed;

import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.ui.LyLinkagePromotionModalActivity;

public final class ModalComposableLambda extends FunctionLambda implements SuspendFunction2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte mode;

    public ModalComposableLambda(Object first, Object second, Object third, Object fourth, byte mode) {
        super(2);
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                UiComposer composer = (UiComposer) p1;
                Number flags = (Number) p2;

                // The body runs unless the flags masked with 0xB equal 2 and the composer is
                // skipping. For example, flags 2 while skipping jump to the group end, while flags
                // 3 or a composer that is not skipping always run.
                if ((flags.intValue() & 0x0000000B) != 0x00000002 || !composer.getSkipping()) {
                    Uri2 uri = (Uri2) first;
                    // Both callbacks share the same captures and differ only in their mode, 0 and
                    // 1.
                    WeatherUiUtilKt.ScreenContainer(
                        uri,
                        new ModalActionLambda((String) second, (String) third, uri, (LyLinkagePromotionModalActivity) fourth, (byte) 0),
                        new ModalActionLambda((String) second, (String) third, uri, (LyLinkagePromotionModalActivity) fourth, (byte) 1),
                        composer,
                        8
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }

            case 1: {
                UiComposer composer = (UiComposer) p1;
                Number flags = (Number) p2;

                if ((flags.intValue() & 0x0000000B) != 0x00000002 || !composer.getSkipping()) {
                    // Builds a fresh mode-0 lambda from the same four captures, so mode 1 only
                    // adds the theme wrapper around the mode-0 content.
                    ThemeContainer.wrap(ComposableLambdas.rememberCoroutineState(1390048059,
                        new ModalComposableLambda((Uri2) first, (String) second, (String) third, (LyLinkagePromotionModalActivity) fourth, (byte) 0),
                        composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }

            default: {
                UiComposer composer = (UiComposer) p1;
                Number flags = (Number) p2;
                SelectionState languageStore = (SelectionState) fourth;
                LayoutScope scope = (LayoutScope) second;

                // This branch masks with 3 instead of 0xB, so only the low two bits take part in
                // the skip decision.
                if ((flags.intValue() & 0x00000003) != 0x00000002 || !composer.getSkipping()) {
                    ((MutableValue) first).setValue(UnitResult.INSTANCE);

                    // The version is read before reset so that a change made while drawing can be
                    // detected at the end, in which case the third capture is handed to
                    // Preconditions.sideEffect.
                    int selection = scope.layoutVersion;
                    scope.reset();

                    composer.startReplaceGroup(493727282);

                    LayoutReference languageSelection = ((LayoutScope) scope.createRefs().scope).createRef();
                    IconPainter icon = UiUtils.loadVectorPainter(2131231273, composer, 0);

                    long themeColor = ((Theme2) composer.consume(ThemeColors.defaultTheme)).accentColor;

                    TintFilter colorFilter = new TintFilter(5, themeColor);

                    UiModifier spacingModifier = CardConstants.padding(ModifierBase.EMPTY, 0.0F, 24.0F, 1);

                    Object remembered = composer.rememberedValue();
                    // The sentinel means nothing is stored yet; storing the default block on the
                    // first composition makes later compositions reuse the same instance.
                    if (remembered == EmptyMarker.VALUE) {
                        remembered = DefaultLambdas.defaultBlock;
                        composer.updateRememberedValue(remembered);
                    }

                    WeatherUiUtilKt.IconWithLabel(icon, null, LayoutScope.constrainAs(spacingModifier, languageSelection, (UnaryFunction) remembered), null, null, 0.0F, colorFilter, composer, 56, 56);

                    if (languageStore.hasSelection) {
                        composer.startReplaceGroup(494271548);
                        ComposableSingletons.showSelected(scope, languageStore.selection, composer, 8);
                    } else {
                        composer.startReplaceGroup(494342321);
                        ComposableSingletons.showDefault(scope, composer, 8);
                    }
                    // These two endGroup calls close the branch group and then the outer group
                    // started before the icon; any new start call must be paired with an end to
                    // keep them balanced.
                    composer.endGroup(false);
                    composer.endGroup(false);

                    if (scope.layoutVersion != selection) {
                        Preconditions.sideEffect(composer, (Supplier) third);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
