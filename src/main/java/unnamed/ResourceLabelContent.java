/*
 * Composable content lambda whose kind picks what it shows: kind 0 renders a titled section with
 * the state's formatted label, and any other kind renders the description. When formatting yields
 * null, it shows a shared none string instead. The tap handler is built from onAction and cached
 * in the composer's remembered slot, so it is only rebuilt when onAction changes.
 */
package unnamed;

public final class ResourceLabelContent implements Function3 {

    public final byte kind;
    public final ResourceFormatter resolver;
    public final UiState uiState;
    public final Function1 onAction;

    public ResourceLabelContent(ResourceFormatter resolver, UiState state, Function1 onAction, byte kind) {
        this.kind = kind;
        this.resolver = resolver;
        this.uiState = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object cy, Object composer, Object i) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        EmptyMarker empty = RememberDefaults.EMPTY;
        AnimationSpecFactory cy1 = (AnimationSpecFactory) cy;
        Composer composer1 = (Composer) composer;
        int i1 = (Integer) i;

        switch (kind) {
            case 0: {
                // Only bits 0 and 4 of the change flags are checked: the flag is false only when
                // bit 4 is set and bit 0 is clear, so 16 gives false while 0 or 17 give true, and
                // the composer decides from these whether to run or skip.
                int changed = i1 & 1;
                boolean i1Flag = (i1 & 0x11) != 16;
                if (composer1.shouldExecute(changed, i1Flag)) {
                    String resStr = RequestParams.getStringRes(R.string.widget_label, composer1);
                    String label = resolver.format(uiState.state.label);
                    // A null formatted label opens a separate replace group, so the fallback
                    // string read is tracked apart from the normal path.
                    if (label == null) {
                        composer1.startReplaceGroup(-583886476);
                        String resStr1 = RequestParams.getStringRes(R.string.widget_label_none, composer1);
                        label = resStr1;
                    } else {
                        composer1.startReplaceGroup(-583888522);
                    }
                    composer1.endReplaceGroup(false);
                    boolean flag2 = composer1.changed(onAction);
                    Object rValue = composer1.rememberedValue();
                    // Reuses the remembered handler unless onAction changed or the slot still
                    // holds the EMPTY marker because nothing was stored yet.
                    if (flag2 || rValue == empty) {
                        rValue = new ActionHandler(onAction, (byte) 2);
                        composer1.updateRememberedValue(rValue);
                    }
                    UiUtils.TitledSection(resStr, label, (Function0) rValue, composer1, 0);
                } else
                    composer1.skipToGroupEnd();
                return unit;
            }
            // Every kind other than 0 lands here and shows the description, with the same fallback
            // and caching steps but its own group keys and handler type.
            default: {
                int changed1 = i1 & 1;
                boolean i2Flag = (i1 & 0x11) != 16;
                if (composer1.shouldExecute(changed1, i2Flag)) {
                    String resStr = RequestParams.getStringRes(R.string.widget_description, composer1);
                    String description = resolver.format(uiState.state.description);
                    if (description == null) {
                        composer1.startReplaceGroup(1703230316);
                        String resStr1 = RequestParams.getStringRes(R.string.widget_label_none, composer1);
                        description = resStr1;
                    } else {
                        composer1.startReplaceGroup(1703228177);
                    }
                    composer1.endReplaceGroup(false);
                    boolean changed2 = composer1.changed(onAction);
                    Object rValue = composer1.rememberedValue();
                    if (changed2 || rValue == empty) {
                        rValue = new ActionHandler2(onAction, (byte) 28);
                        composer1.updateRememberedValue(rValue);
                    }
                    UiUtils.TitledSection(resStr, description, (Function0) rValue, composer1, 0);
                } else
                    composer1.skipToGroupEnd();
                return unit;
            }
        }
    }

}
