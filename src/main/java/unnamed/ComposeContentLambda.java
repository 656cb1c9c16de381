/*
 * Packs three composable content blocks into one three-argument function object, choosing the
 * block by the byte passed last to the constructor. Opcode 0 draws an icon whose modifier is
 * clickable with the stored callback. Opcode 1 renders a toggle button from the stored state and
 * callback. Any other opcode builds a layout node whose content, only in two player states, is a
 * progress indicator and an animated button. Each branch casts the receiver, composer and flags to
 * the types it needs and returns Unit.
 */
package unnamed;

public final class ComposeContentLambda implements Function3 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and every other value falls
     * through to the default branch.
     */
    public final byte opcode;
    /**
     * Callback handed to the chosen content: a Function0 click handler for opcode 0, a Function1
     * for opcode 1, and a PlayerCallback otherwise.
     */
    public final Object argument;
    /**
     * State the chosen content reads: a Modifier2 for opcode 0, an OfflineChecker for opcode 1,
     * and a PlayerState otherwise.
     */
    public final Object payload;

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        byte op = this.opcode;
        Unit unit = Unit.INSTANCE;
        Object callback = this.argument;
        Object state = this.payload;

        switch (op) {
            case 0: {
                LayoutScope columnScope = (LayoutScope) scope;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                ((Number) flags).intValue();
                // Only a null check on the receiver scope; the scope is not used after this.
                columnScope.getClass();
                // The stored modifier gets a clickable background that runs the stored callback,
                // then padding of 10. It is passed with a painter loaded through the current
                // composer to the icon.
                WeatherUiUtilKt.IconWithLabel(UiUtils.loadVectorPainter(2131231162, composerImpl, 0), null,
                        CardConstants.withPadding(BackgroundModifiers.clickableBackground((Modifier2) state,
                                PanelConstants.colorOf(1291845632), ModifierFactory.DEFAULT_ALIGNMENT, (Function0) callback), 10.0f),
                        null, null, 0.0f, null, composerImpl, 56, 120);
                return unit;
            }
            case 1: {
                LayoutScope rowScope = (LayoutScope) scope;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                ((Number) flags).intValue();
                rowScope.getClass();
                OfflineChecker offlineChecker = (OfflineChecker) state;
                // The stored checker and Function1 go straight to the button, with no skip check
                // in this branch.
                AppUtils3.ToggleFavoriteButton(offlineChecker, (Function1) callback, null, composerImpl2, 0, 4);
                return unit;
            }
            default: {
                ItemScope itemScope = (ItemScope) scope;
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                // Change flags from the caller, used below to decide whether the body may be
                // skipped.
                int changed = ((Number) flags).intValue();
                itemScope.getClass();
                // The test needs bit 0x10 set and bit 0x01 clear, as with flags 0x10. If the
                // composer is also skipping, the whole group is skipped and not emitted again.
                if ((changed & 0x11) == 16 && composerImpl3.getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    PainterSpec vectorPainterFactory = new PainterSpec(4.0f, new TaggedFactory((byte) 5));
                    VerticalAlignment centerVerticalAlignment = SdkHelper.VERTICAL_BIAS_CENTER;
                    long backgroundColorValue = PanelConstants.colorLong(2147483648L);
                    HorizontalAlignment backgroundColorValue2 = ModifierFactory.DEFAULT_ALIGNMENT;
                    Modifier2 playerState = ModifierBase.INSTANCE;
                    // The base modifier is styled with the color and alignment, then given margins
                    // of 6 and 4 before it is resolved for the node.
                    Modifier2 styledModifier = PanelConstants.applyStyle(playerState, backgroundColorValue, backgroundColorValue2);
                    Modifier2 vectorPainterState = CardConstants.withMargins(styledModifier, 6.0f, 4.0f);
                    PlayerState currentPlayerState = (PlayerState) state;
                    PlayerCallback startPlayerFactory = (PlayerCallback) callback;
                    // The value remembered from the painter spec and the centre alignment is
                    // written into the node below.
                    RememberedState compositionLocalMap = ComposeStateHelper.rememberState(vectorPainterFactory, centerVerticalAlignment, composerImpl3, 0x36);
                    // Hash of the composer's compound key, stored on the node by recordValue
                    // below.
                    int centerVerticalAlignment2 = Long.hashCode(composerImpl3.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl3.getCurrentCompositionLocalMap();
                    Modifier2 compositionLocalMap2 = ModifierResolver.resolve(composerImpl3, vectorPainterState);
                    CompositionLocals.current.getClass();
                    // Node setup has to keep this order: start the reusable node, create or reuse
                    // it, write its values, then close it with the second end call.
                    composerImpl3.startReusableNode();
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node is reused.
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(ComposeRuntime.NODE_FACTORY);
                    } else {
                        composerImpl3.useNode();
                    }
                    // The remembered value, the current locals, the key hash and the resolved
                    // modifier are written into the node through the shared helpers.
                    AppUtils3.updateIfChanged(DatabaseProvider2.IN_VARIANCE, composerImpl3, compositionLocalMap);
                    AppUtils3.updateIfChanged(DatabaseProvider2.OUT_VARIANCE, composerImpl3, localMap);
                    AppUtils3.recordValue(composerImpl3, centerVerticalAlignment2);
                    AppUtils3.provideAmbient(composerImpl3);
                    AppUtils3.updateIfChanged(DatabaseProvider2.INVARIANT, composerImpl3, compositionLocalMap2);
                    // Opens a replaceable group for the conditional content; the first end call
                    // below closes it.
                    composerImpl3.startReplaceGroup(549059033);
                    int backgroundColorValue3 = 0;
                    // Only PRESTART and PLAYING show the progress indicator and button. Any other
                    // state leaves the group empty.
                    if (currentPlayerState == PlayerState.PRESTART || currentPlayerState == PlayerState.PLAYING) {
                        ProgressHelper.showProgress(null, composerImpl3, 0);
                        // Whether the callback is active becomes the first argument of the button.
                        boolean styledModifier2 = startPlayerFactory.isActive();
                        ChartColor colorDefault = ColorDefaults.defaultColor;
                        // Enter and exit transitions are built from the same circle spec and
                        // default color.
                        EnterAnimation likeButtonText = Transparent.enterTransition(ComposableSingletons.circle(250, 2, colorDefault), 12);
                        ShapeSpec floatingHeightModifier = Transparent.exitTransition(ComposableSingletons.circle(250, 2, colorDefault), 12);
                        float floatingHeightModifierCompat = 1.0f;
                        // The weight is the constant 1.0, so this check passes; a weight of 0 or
                        // less would fail here.
                        if (!(floatingHeightModifierCompat > ((float) 0))) {
                            Preconditions.fail("invalid weight; must be greater than zero");
                        }
                        int backgroundColorValue4 = 2;
                        boolean vectorPainterState2 = false;
                        // Weights above Float.MAX_VALUE are clamped to it, so 1.0 passes through
                        // unchanged.
                        float multiplyAlpha = floatingHeightModifierCompat > Float.MAX_VALUE ? Float.MAX_VALUE : floatingHeightModifierCompat;
                        Modifier2 weight = new WeightElement(multiplyAlpha, vectorPainterState2);
                        VerticalAlignment horizontalBiasEnd = SdkHelper.HORIZONTAL_BIAS_END;
                        // The weighted modifier is aligned to the end bias before it is passed to
                        // the button.
                        Modifier2 headerRowView = ModifierWrapper.withAlignment(weight, horizontalBiasEnd, backgroundColorValue4);
                        ModifierFactory.button(styledModifier2, headerRowView, likeButtonText, floatingHeightModifier, null, ComposeDefaults.defaultStyle, composerImpl3, 0x180006);
                    }
                    // Closes the replace group opened above; the argument is false because the
                    // counter stays 0.
                    composerImpl3.end(backgroundColorValue3 == 1);
                    // Closes the reusable node opened by startReusableNode.
                    composerImpl3.end(true);
                }
                return unit;
            }
        }
    }

    /**
     * The first parameter becomes payload and the second argument, so callers pass the state first
     * and the callback second.
     */
    public ComposeContentLambda(Object obj, Object argument, byte b) {
        this.opcode = b;
        this.payload = obj;
        this.argument = argument;
    }
}
