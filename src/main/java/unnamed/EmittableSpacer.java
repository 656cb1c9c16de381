/*
 * Layout element whose only state is a modifier, starting as ChartDefaults2.DEFAULT.
 */
package unnamed;

public final class EmittableSpacer implements EmittableElement {
    public Modifier2 modifier = ChartDefaults2.DEFAULT;

    @Override
    public final Modifier2 getModifier() {
        return this.modifier;
    }

    @Override
    public final void setModifier(Modifier2 modifier2) {
        this.modifier = modifier2;
    }

    @Override
    public final EmittableElement copy() {
        // The copy shares the same modifier reference rather than a duplicate, so both spacers see
        // changes made to that object.
        EmittableSpacer spacer = new EmittableSpacer();
        spacer.setModifier(this.modifier);
        return spacer;
    }

    @Override
    public final String toString() {
        return "EmittableSpacer(modifier=" + this.modifier + ')';
    }
}
