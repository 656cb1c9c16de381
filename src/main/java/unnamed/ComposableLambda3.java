/*
 * Composable lambda that renders a ContentModel with a Block through ContentScreens, choosing the
 * screen by kind. Kind 0 renders primary content only when composer.S allows, kind 1 renders
 * secondary content, and any other kind renders primary content.
 */
package unnamed;

public final class ComposableLambda3 implements Function2 {
    public final byte kind;
    public final ContentModel receiver;
    public final Block block;

    public ComposableLambda3(ContentModel receiverValue, Block blockValue) {
        this.kind = 0;
        this.receiver = receiverValue;
        this.block = blockValue;
    }

    @Override
    public final Object invoke(Object args1, Object args2) {
        byte kindValue = this.kind;
        Unit unit = Unit.INSTANCE;
        Block blockValue = this.block;
        ContentModel receiverValue = this.receiver;
        Composer composer = (Composer) args1;
        Integer changed = (Integer) args2;
        switch (kindValue) {
            case 0: {
                int intValue = changed;
                // composer.S receives bit 0 of changed and whether its low two bits differ from 2.
                // For example, changed 2 gives 0 and false. When S returns false, V is called
                // instead of rendering.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    ContentScreens.primaryContent(receiverValue, blockValue, composer, 8);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 1: {
                // Both non-zero kinds pass updateChangedFlags(9) rather than the incoming changed
                // value.
                ContentScreens.secondaryContent(receiverValue, blockValue, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            }
            default: {
                ContentScreens.primaryContent(receiverValue, blockValue, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            }
        }
    }

    /**
     * The int argument is ignored; kindValue alone picks the branch in invoke.
     */
    public ComposableLambda3(ContentModel receiverValue, Block blockValue, int unused, byte kindValue) {
        this.kind = kindValue;
        this.receiver = receiverValue;
        this.block = blockValue;
    }
}
