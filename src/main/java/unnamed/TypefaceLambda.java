/*
 * Four-argument callback whose behavior depends on kind. Kind 0 resolves a Typeface from font
 * source, weight, style and synthesis through the host's FontResolverImpl. Any other kind runs a
 * stored three-argument content function under the composer's change and skip rules.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLambda implements LoadCallback {
    public final byte kind;
    public final Object target;

    public TypefaceLambda(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                TypefaceHost layoutMetrics = (TypefaceHost) this.target;
                FontSource fontSource = (FontSource) obj;
                WeightSpec fontWeight = (WeightSpec) obj2;
                StyleSpec fontStyle = (StyleSpec) obj3;
                SynthesisSpec fontSynthesis = (SynthesisSpec) obj4;
                FontResolver resolver = layoutMetrics.resolver;
                ImmutableTypefaceResult resolved = ((FontResolverImpl) resolver).resolve(fontSource, fontWeight, fontStyle.value, fontSynthesis.value);
                Typeface typeface;
                // A result of type ImmutableTypefaceResult yields its value directly; otherwise
                // the result is chained onto the host's previous lastResult and becomes the new
                // lastResult. In either case, a null value throws at getClass().
                if (resolved instanceof ImmutableTypefaceResult) {
                    Object state = resolved.value;
                    state.getClass();
                    typeface = (Typeface) state;
                } else {
                    MultiRoleHolder resultContainer = new MultiRoleHolder(resolved, layoutMetrics.lastResult);
                    layoutMetrics.lastResult = resultContainer;
                    Object state = resultContainer.state;
                    state.getClass();
                    typeface = (Typeface) state;
                }
                return typeface;
            default:
                ThreeArgFunction content = (ThreeArgFunction) this.target;
                AnimationSpecFactory props = (AnimationSpecFactory) obj;
                ((Integer) obj2).intValue();
                ComposerHandle $composer = (ComposerHandle) obj3;
                int $changed = (int) obj4;
                // When neither bit 2 nor bit 4 is set in $changed, the composer is asked whether
                // props changed, and the code sets 4 if it did and 2 if not.
                if (($changed & 6) == 0) {
                    int i = $composer.changed(props) ? 4 : 2;
                    $changed |= i;
                }
                // The body runs unless the 0x83 bits equal 130: $changed 2 passes true, while 130
                // passes false and lets the composer skip.
                if ($composer.shouldExecute($changed & 1, ($changed & 0x83) != 130)) {
                    // Only the bits in $changed & 14 are forwarded to content.
                    content.invoke(props, $composer, Integer.valueOf($changed & 14));
                } else {
                    $composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
