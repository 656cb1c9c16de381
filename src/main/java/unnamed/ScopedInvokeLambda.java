/*
 * Captures the arguments for TimeOptions.TimeOptionList and replays that call with the composer it
 * receives, passing the stored changed flags with the lowest bit set through pv6.M.
 */
package unnamed;

public final class ScopedInvokeLambda implements q44 {

    public final TimeOptionSet dependencies;
    public final String text;
    public final short changed;
    public final c44 scope;
    public final a44 stateHolder;

    public ScopedInvokeLambda(TimeOptionSet dependencies, String reset, c44 state, a44 value, int composed) {
        this.dependencies = dependencies;
        this.text = reset;
        this.scope = state;
        this.stateHolder = value;
        // Narrowed to short, so only the low 16 bits of composed survive.
        this.changed = (short) composed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        c64 composer = (c64) $composer;
        ((Integer) $changed).intValue();
        int composed = pv6.M(this.changed | 1);
        TimeOptions.TimeOptionList(this.dependencies, this.text, this.scope, this.stateHolder, composer, composed);
        return n9c.a;
    }
}
