/*
 * One function object serves three drawing calls, picked by the kind byte that each constructor
 * sets. Kind 0 draws a flag indicator with a modifier, kind 1 a labelled flag with a string, and
 * kind 2 an image drawable inside filled, padded, inset and rounded bounds. payload holds the
 * modifier, string or inset holder that matches the kind, and the int constructor arguments are
 * not stored.
 */
package unnamed;

public final class IconPlacementLambda implements Function2Type {
    public final byte kind;
    public final boolean useLargeIcon;
    public final Object payload;

    public IconPlacementLambda(String str, boolean z, int i) {
        this.kind = 1;
        this.payload = str;
        this.useLargeIcon = z;
    }

    public IconPlacementLambda(boolean z, UiModifier modifier, int i) {
        this.kind = 0;
        this.useLargeIcon = z;
        this.payload = modifier;
    }

    public IconPlacementLambda(boolean z, InsetHolder insetHolder) {
        this.kind = 2;
        this.useLargeIcon = z;
        this.payload = insetHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue kotlinUnit = UnitValue.INSTANCE;
        Object payload = this.payload;
        boolean flag = this.useLargeIcon;

        // Any kind other than 0 or 1 takes the default branch, which casts payload to InsetHolder;
        // only the third constructor sets up that pairing.
        switch (this.kind) {
            case 0:
                FlagIndicator.draw(flag, (UiModifier) payload, (UiComposer) obj, Boxing.updateChangedFlags(49));
                break;
            case 1:
                LabeledFlag.draw((String) payload, flag, (UiComposer) obj, Boxing.updateChangedFlags(1));
                break;
            default:
                InsetHolder insetHolder = (InsetHolder) payload;
                UiComposer composer = (UiComposer) obj;
                int intValue = (Integer) obj2;
                // The body runs only when the composer allows it for the given change bits;
                // otherwise the composer skips to the end of the group.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The flag picks which of the two drawables is shown.
                    int i = flag ? 2131231926 : 2131231472;
                    ImageComposables.image(new DrawableResource(i), null,
                            ModifierChains.withInsets(PaddingModifiers.padding(SizeModifiers.fill(ModifierRoot.INSTANCE), 6.0f), insetHolder.insets)
                                    .then(new ShapeElement(new RoundedShape(24.0f))),
                            0, null, composer, 48, 24);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return kotlinUnit;
    }
}
