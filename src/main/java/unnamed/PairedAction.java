/*
 * Composable lambda with two parameters that captures a label, a content node and a text style.
 * Kind 0 draws it with ActionRows.a and any other kind draws it with ActionRows.b, in both cases
 * with changed flags Boxing.M(1).
 */
package unnamed;

public final class PairedAction extends Lambda implements Function2 {
    public final byte kind;
    public final String label;
    public final ModifierNode2 content;
    public final TextStyleSpec modifier;

    public PairedAction(String label, ModifierNode2 content, TextStyleSpec modifier, int argCount, byte kind) {
        // The arity given to Lambda is always 2.
        super(2);
        this.kind = kind;
        this.label = label;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        TextStyleSpec modifier = this.modifier;
        ModifierNode2 content = this.content;
        String label = this.label;
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        switch (kind) {
            case 0:
                ActionRows.a(label, content, modifier, composer, Boxing.M(1));
                return unit;
            default:
                ActionRows.b(label, content, modifier, composer, Boxing.M(1));
                return unit;
        }
    }
}
