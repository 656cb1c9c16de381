/*
 * Two-argument callback that hands a stored payload and block to one of ten show-style functions,
 * chosen by kind. The first argument is the Composer and the second a Number that is read and
 * discarded; every branch passes pv6.M(flags | 0x1) and returns Unit.INSTANCE. The four-argument
 * constructor takes any kind and a c44 block, matching branches 0 to 8, while the three-argument
 * one fixes kind 9, which only the default branch handles, with an a44 block and a Modifier2
 * payload.
 */
package unnamed;

public final class SuspendLambdaInvoker implements q44 {
    /**
     * Values 0 to 8 select a numbered branch; any other value, including 9, goes to the default
     * branch.
     */
    public final byte kind;
    public final Object payload;
    /**
     * Declared as ClickHandler2 and cast in each branch: c44 for kinds 0 to 8, a44 in the default
     * branch.
     */
    public final ClickHandler2 block;
    /**
     * The int argument is truncated to a byte; e.g. flags 0x101 is stored as 0x01.
     */
    public final byte flags;

    public SuspendLambdaInvoker(final a44 block, final Modifier2 payload, final int flags) {
        // Kind 9 matches no numbered case, so this constructor always leads to the default branch.
        this.kind = 9;
        this.block = block;
        this.payload = payload;
        this.flags = (byte)flags;
    }

    public SuspendLambdaInvoker(final byte kind, final int flags, final c44 block, final Object payload) {
        // Any byte is accepted; a payload that does not match the type cast in the chosen branch
        // throws ClassCastException on invoke.
        this.kind = kind;
        this.payload = payload;
        this.block = block;
        this.flags = (byte)flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Modifier2 modifier = (Modifier2)this.payload;
                final c44 content = (c44)this.block;
                // o must be the Composer; a wrong type throws ClassCastException here.
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                // flags | 0x1 forces the lowest bit on before pv6.M; e.g. flags 6 becomes 7. Here
                // the modifier is passed last, after the composer.
                PanelConstants.showModifierPanel(pv6.M(this.flags | 0x1), content, composer, modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                // Payload must be a ContentState for this kind.
                final ContentState state = (ContentState)this.payload;
                final c44 content2 = (c44)this.block;
                final Composer composer2 = (Composer)o;
                ((Number)o2).intValue();
                // State first, then block, composer and the derived flags; cases 2 to 8 keep this
                // order.
                ModifierFactory.showContentState(state, content2, composer2, pv6.M(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                final UiState2 state2 = (UiState2)this.payload;
                final c44 content3 = (c44)this.block;
                final Composer composer3 = (Composer)o;
                ((Number)o2).intValue();
                // Same pattern as case 1, with a UiState2 payload.
                AppUtils.showUiState(state2, content3, composer3, pv6.M(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                final AppState state3 = (AppState)this.payload;
                final c44 content4 = (c44)this.block;
                final Composer composer4 = (Composer)o;
                ((Number)o2).intValue();
                // Same pattern, with an AppState payload.
                db0.k(state3, content4, composer4, pv6.M(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 4: {
                final UiState4 state4 = (UiState4)this.payload;
                final c44 content5 = (c44)this.block;
                final Composer composer5 = (Composer)o;
                ((Number)o2).intValue();
                // Same pattern, with a UiState4 payload.
                ContextUtils.showStateContent(state4, content5, composer5, pv6.M(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 5: {
                final KeyState state5 = (KeyState)this.payload;
                final c44 content6 = (c44)this.block;
                final Composer composer6 = (Composer)o;
                ((Number)o2).intValue();
                // Same pattern, with a KeyState payload.
                KeyUtils.showKeyState(state5, content6, composer6, pv6.M(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 6: {
                final ListState state6 = (ListState)this.payload;
                final c44 content7 = (c44)this.block;
                final Composer composer7 = (Composer)o;
                ((Number)o2).intValue();
                // Same pattern, with a ListState payload.
                fx1.t(state6, content7, composer7, pv6.M(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                final ScreenState state7 = (ScreenState)this.payload;
                final c44 content8 = (c44)this.block;
                final Composer composer8 = (Composer)o;
                ((Number)o2).intValue();
                // Same pattern, with a ScreenState payload.
                PanelConstants.showScreenState(state7, content8, composer8, pv6.M(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 8: {
                final CardState state8 = (CardState)this.payload;
                final c44 content9 = (c44)this.block;
                final Composer composer9 = (Composer)o;
                ((Number)o2).intValue();
                // Same pattern, with a CardState payload.
                CardLayouts.showCardState(state8, content9, composer9, pv6.M(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                // Covers kind 9 and any value outside 0 to 8; the block must be an a44 and the
                // payload a Modifier2, or these casts throw.
                final a44 action = (a44)this.block;
                final Modifier2 modifier2 = (Modifier2)this.payload;
                final Composer composer10 = (Composer)o;
                ((Number)o2).intValue();
                // The action goes first and the modifier second, unlike every other branch.
                PanelConstants.showActionPanel(action, modifier2, composer10, pv6.M(this.flags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
