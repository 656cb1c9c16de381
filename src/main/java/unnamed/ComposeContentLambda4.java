/*
 * Holds six shared callbacks, told apart by a kind byte, that each take three arguments; the
 * second is a UI composer and the third an int of flags. Kind 0 only decides whether to skip its
 * group. Kind 1 draws a styled title. Kinds 2 and 3 show a progress indicator. Kind 4 remembers
 * three actions in composer slots and passes them to an account item. Kind 5 and any other kind
 * fall to the default and do nothing, and every branch returns the unit value.
 */
package unnamed;

public final class ComposeContentLambda4 implements TernaryFunction {
    public static final ComposeContentLambda4 kind0 = new ComposeContentLambda4((byte) 0);
    public static final ComposeContentLambda4 kind1 = new ComposeContentLambda4((byte) 1);
    public static final ComposeContentLambda4 kind2 = new ComposeContentLambda4((byte) 2);
    public static final ComposeContentLambda4 kind3 = new ComposeContentLambda4((byte) 3);
    public static final ComposeContentLambda4 kind4 = new ComposeContentLambda4((byte) 4);
    public static final ComposeContentLambda4 kind5 = new ComposeContentLambda4((byte) 5);
    /**
     * Set once at construction and read only by the switch in invoke, so the singletons above stay
     * fixed in behaviour.
     */
    public final byte kind;

    public ComposeContentLambda4(byte b) {
        this.kind = b;
    }

    @Override // unnamed.TernaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                UiComposer composer = (UiComposer) obj2;
                int i = ((Number) obj3).intValue();
                // shouldRun gets bit 0 of the flags and whether bits 0 and 4 differ from "bit 4
                // only"; flags 16 give (0, false) and flags 17 give (1, true).
                if (!composer.shouldRun(i & 1, (i & 17) != 16)) {
                    composer.skipGroup();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                UiComposer composer = (UiComposer) obj2;
                int i = ((Number) obj3).intValue();
                // Skips only when bit 4 is set and bit 0 is clear (flags & 17 == 16, as for 16 or
                // 48) and the composer reports it is skipping; otherwise the title is drawn.
                if ((i & 17) == 16 && composer.isSkipping()) {
                    composer.skipGroup();
                } else {
                    String title = RequestParams.getString(2131886841, composer);
                    // Size and line height go through packInt because TextStyleSpec takes them as
                    // longs rather than plain ints.
                    long fontSize = UiHelpers.packInt(14);
                    long lineHeight = UiHelpers.packInt(20);
                    TextWeight weight = new TextWeight(500);
                    long color = PanelConstants.color(4279924223L);
                    // Apart from the title, the style and the composer, every parameter is passed
                    // as null, zero or false.
                    TextViews.text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            new TextStyleSpec(color, fontSize, weight, 0L, 0, lineHeight, 16646136), composer, 0, 0, 131070);
                }
                return UnitValue.INSTANCE;
            }
            case 2:
                // Kinds 2 and 3 make the same progress call and use only the composer argument.
                RequestParams.progress(false, null, (UiComposer) obj2, 6, 2);
                return UnitValue.INSTANCE;
            case 3:
                RequestParams.progress(false, null, (UiComposer) obj2, 6, 2);
                return UnitValue.INSTANCE;
            case 4: {
                Settings2 settings = (Settings2) obj;
                UiComposer composer = (UiComposer) obj2;
                int i = ((Number) obj3).intValue();
                int i2;
                // When bits 1 and 2 are both clear, the composer is asked whether settings changed
                // and 4 (changed) or 2 (unchanged) is ORed in; flags 16 with unchanged settings
                // become 18, and 18 & 19 == 18 allows the skip below, while changed settings give
                // 20, and 20 & 19 == 16, so the group runs.
                if ((i & 6) == 0) {
                    i2 = i | (composer.changed(settings) ? 4 : 2);
                } else {
                    i2 = i;
                }
                // nothing changed and the composer may skip this group
                if ((i2 & 19) == 18 && composer.isSkipping()) {
                    composer.skipGroup();
                } else {
                    // Each startGroup/endGroup pair wraps one remembered slot, so the three
                    // actions are stored and read back in the same order on every pass.
                    composer.startGroup(979339488);
                    Object remembered = composer.nextSlot();
                    Companion empty = EmptyMarker.EMPTY;
                    // A slot equal to the EMPTY marker has not been filled yet: the ActionLambda
                    // is created once and stored, and later passes reuse that same instance.
                    if (remembered == empty) {
                        remembered = new ActionLambda((byte) 7);
                        composer.updateSlot(remembered);
                    }
                    Supplier firstAction = (Supplier) remembered;
                    composer.endGroup(false);
                    composer.startGroup(979340608);
                    Object remembered2 = composer.nextSlot();
                    if (remembered2 == empty) {
                        remembered2 = new ActionLambda((byte) 8);
                        composer.updateSlot(remembered2);
                    }
                    Supplier secondAction = (Supplier) remembered2;
                    composer.endGroup(false);
                    composer.startGroup(979341888);
                    Object remembered3 = composer.nextSlot();
                    if (remembered3 == empty) {
                        remembered3 = new ActionLambda((byte) 9);
                        composer.updateSlot(remembered3);
                    }
                    Supplier thirdAction = (Supplier) remembered3;
                    composer.endGroup(false);
                    // The padding modifier is derived from settings, which is why a change in
                    // settings prevents this group from being skipped.
                    AccountViews.accountItem("\u30c6\u30b9\u30c8\u30a2\u30ab\u30a6\u30f3\u30c8", firstAction, secondAction, thirdAction,
                            CardConstants.padding(ModifierBase.DEFAULT, settings), composer, 3510);
                }
                return UnitValue.INSTANCE;
            }
            default:
                return UnitValue.INSTANCE;
        }
    }
}
