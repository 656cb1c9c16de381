/*
 * Composable content that shows a text in one of two layouts, chosen by the type byte. Type 0
 * emits a node that fills the width, scrolls and holds a text label. Any other type calls
 * TextField.j with padding of 16 and 12 and a horizontal orientation. Both branches call
 * composer.V() instead of emitting when the changed flags and composer.C() allow it, and both
 * return Unit.a.
 */
package unnamed;

import jp.co.weltalin.yconnect.ui.component.IndicatorOrientation;

public final class SwitchableContent implements SuspendFunction2 {
    public final byte type;
    public final String text;

    public SwitchableContent(final String s, final byte b1) {
        this.type = b1;
        this.text = s;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final byte type = this.type;
        final Unit unit = Unit.a;
        final ModifierBase base = ModifierBase.INSTANCE;
        switch (type) {
            case 0: {
                final Composer composer = (Composer)o;
                // Skipping needs two things: changed flags whose low two bits equal 2 (such as 2
                // or 6), and composer.C() returning true. Flags of 3 always take the emitting
                // path.
                if (((((Number)o2).intValue() & 0x3) == 0x2 && composer.C()) ? true : false) {
                    composer.V();
                }
                else {
                    final Modifier2 modifier = ApiClient.scroll(SizeModifiers.fillWidth(base, 1.0f), ApiClient.rememberScroll(composer));
                    final MeasurePolicy measurePolicy = DefaultStyles.boxMeasurePolicy(SdkHelper.ALIGN_TOP_START, false);
                    final int hash = Long.hashCode(composer.T);
                    final CompositionContext localMap = composer.l();
                    final Modifier2 materialized = Alignment.Y(composer, modifier);
                    NodeCompanion.INSTANCE.getClass();
                    // The node is built in a fixed order. First g0, then either k with the node
                    // constructor when composer.S is set or p0 otherwise. Next come the
                    // measure-policy, local-map, key-hash and modifier setters, then the child
                    // label, and finally q(true).
                    composer.g0();
                    if (composer.S) {
                        composer.k(NodeFactories.nodeConstructor);
                    } else {
                        composer.p0();
                    }
                    AppUtils3.applySetter(NodeSetters.measurePolicySetter, composer, measurePolicy);
                    AppUtils3.applySetter(NodeSetters.localMapSetter, composer, localMap);
                    final SetterFunction keyHashSetter = NodeSetters.keyHashSetter;
                    if (composer.S || !Intrinsics.d(composer.N(), hash)) {
                        Bits.updateCompositeKeyHash(hash, composer, hash, keyHashSetter);
                    }
                    AppUtils3.applySetter(NodeSetters.modifierSetter, composer, materialized);
                    StylingUtils.textLabel(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    composer.q(true);
                }
                return unit;
            }
            default: {
                final Composer composer = (Composer)o;
                if (((((Number)o2).intValue() & 0x3) == 0x2 && composer.C()) ? true : false) {
                    composer.V();
                }
                else {
                    TextField.j(this.text, CardConstants.padding(base, 16.0f, 12.0f), IndicatorOrientation.Horizontal, 32.0f, false, composer, 3504, 16);
                }
                return unit;
            }
        }
    }
}
