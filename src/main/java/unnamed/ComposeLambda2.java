/*
 * Composable lambda with three behaviours, chosen by the constructor through kind. The two fields
 * content and payload are cast to different types in each branch. Kind 0 emits a layout node
 * itself: it remembers a factory, creates or reuses the node, updates the timestamp and size mode,
 * and composes the child inside it. Kind 1 hands the same values to UiUtils.ResponsiveWidget. Kind
 * 2 draws an icon through IconComposables.icon.
 */
package unnamed;

public final class ComposeLambda2 implements SuspendFunction2 {
    public final Object content;
    /**
     * 0, 1 or 2, set only by the constructors. Any value other than 0 or 1 falls into the icon
     * branch.
     */
    public final byte kind;
    public final Object payload;
    public final long timestamp;

    /**
     * Builds kind 1, which delegates to ResponsiveWidget. The changed argument is not stored.
     */
    public ComposeLambda2(int changed, long timestamp, SuspendFunction2 content, SizeMode3 sizeMode) {
        this.kind = 1;
        this.payload = sizeMode;
        this.timestamp = timestamp;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Object content = this.content;
        switch (b) {
            case 0: {
                SuspendFunction2 child = (SuspendFunction2) content;
                SizeMode3 sizeMode = (SizeMode3) payload;
                Composer $composer = (Composer) p1;
                // When the low two bits of the incoming changed mask equal 2 and the composer
                // allows skipping, the whole group is skipped and no node is touched.
                if ((((Integer) p2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // The factory is remembered once. On the first composition the slot holds
                    // EmptyMarker.VALUE, so LayoutNodeFactory.INSTANCE is stored, and later passes
                    // read it back.
                    Object it = $composer.rememberedValue();
                    if (it == EmptyMarker.VALUE) {
                        it = LayoutNodeFactory.INSTANCE;
                        $composer.updateRememberedValue(it);
                    }
                    NodeConstructor factory = (NodeConstructor) (FunctionRef) it;
                    // These group keys must stay the same between compositions. Each group opened
                    // here and the node started below is closed by one of the three end calls, in
                    // reverse order.
                    $composer.startReplaceGroup(-683746039);
                    $composer.startReplaceGroup(-548224868);
                    // Node emission needs a NodeApplier. Any other applier ends composition with
                    // an exception.
                    if (!($composer.applier instanceof NodeApplier)) {
                        ComposeUtils2.throwInvalidApplier();
                        throw null;
                    }
                    $composer.startNode();
                    // A fresh node is created while inserting. Otherwise the existing node in the
                    // slot table is reused.
                    if ($composer.inserting) {
                        $composer.createNode(factory);
                    } else {
                        $composer.useNode();
                    }
                    PackedLongValue value = new PackedLongValue(this.timestamp);
                    // Each setter is applied only when its value differs from the one recorded at
                    // the last composition.
                    AppUtils3.updateIfChanged(new NodeSetter((byte) 0), $composer, value);
                    AppUtils3.updateIfChanged(new NodeSetter((byte) 1), $composer, sizeMode);
                    child.invoke($composer, 0);
                    // end(true) closes the node started above. The two end(false) calls then close
                    // the replace groups opened at the start.
                    $composer.end(true);
                    $composer.end(false);
                    $composer.end(false);
                }
                return unit;
            }
            case 1: {
                SizeMode3 sizeMode = (SizeMode3) payload;
                SuspendFunction2 child = (SuspendFunction2) content;
                Composer $composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                // Bit 0 is set in the changed mask passed on, which forces the delegate to
                // recompose instead of skipping.
                UiUtils.ResponsiveWidget(RuntimeHelpers.updateChangedFlags(1), this.timestamp, child, $composer2, sizeMode);
                return unit;
            }
            default: {
                IconSource icon = (IconSource) content;
                Modifier2 modifier = (Modifier2) payload;
                Composer $composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = RuntimeHelpers.updateChangedFlags(49);
                IconComposables.icon(icon, modifier, this.timestamp, $composer3, changed);
                return unit;
            }
        }
    }

    /**
     * Builds kind 0, which emits the node inline around content.
     */
    public ComposeLambda2(SuspendFunction2 content, long timestamp, SizeMode3 sizeMode) {
        this.kind = 0;
        this.content = content;
        this.timestamp = timestamp;
        this.payload = sizeMode;
    }

    /**
     * Builds kind 2, the icon branch. As in the kind 1 constructor, changed is not stored.
     */
    public ComposeLambda2(IconSource icon, Modifier2 modifier, long timestamp, int changed) {
        this.kind = 2;
        this.content = icon;
        this.payload = modifier;
        this.timestamp = timestamp;
    }
}
