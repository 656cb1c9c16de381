/*
 * Two-argument composable lambda over an item list, whose behaviour is chosen by the type byte.
 * Type 0 emits a full-width padded column node and renders each text or image entry in list order,
 * with a top gap before every entry but the first. Type 1 hands the same list to
 * Boxing.renderItems. Both branches return the shared void value.
 */
package unnamed;

public final class ItemsComposable extends LambdaBase implements SuspendFunction2 {
    /**
     * Set to 0 by the one-argument constructor and to 1 by the two-argument one.
     */
    public final byte type;
    public final ItemList items;

    public ItemsComposable(ItemList items, int type) {
        super(2);
        // The int argument is not stored; any value gives type 1.
        this.type=1;
        this.items = items;
    }

    public ItemsComposable(ItemList items) {
        super(2);
        this.type=0;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2){
        switch (type){
            case 0:{
                UiComposer composer = (UiComposer) p1;
                int changed = ((Number) p2).intValue();
                // When the changed bits under mask 11 equal 2 and the composer allows skipping,
                // the body is not run and the earlier output stays.
                if ((changed & 11) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierBase modifier = ModifierBase.EMPTY;
                    // Fills the full width, then pads by 16, 16, 16 and 18 units in the order
                    // padding takes them.
                    Modifier2 padded = CardConstants.padding(ModifierFactory.fillWidth(modifier, 1.0F), 16.0F, 16.0F, 16.0F, 18.0F);
                    ColumnLayoutPolicy layoutPolicy = ComposeCacheUtil.rememberDefaultState(EmptyIterable.defaultArrangement, SdkHelper.defaultAlignment, composer, 0);
                    int hash = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap ctx = composer.currentLocals();
                    Modifier2 unboundedModifier = ModifierResolver.resolve(composer, padded);
                    CompositionLocals.instance.getClass();
                    // The node started here is closed by endGroup(true) at the end. A new node is
                    // created only while inserting; otherwise the existing one is reused.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(ComposeRuntime.nodeCreator);
                    } else {
                        composer.useNode();
                    }
                    AppUtils3.updateIfChanged(DatabaseProvider2.IN_VARIANCE, composer, layoutPolicy);
                    AppUtils3.updateIfChanged(DatabaseProvider2.OUT_VARIANCE, composer, ctx);
                    NodeKey setSemantics = DatabaseProvider2.STAR_PROJECTION;
                    // The hash is written only on first insertion or when the remembered value
                    // differs, so an unchanged hash is not rewritten on recomposition.
                    if (composer.inserting || !CoreCalls.areEqual(composer.rememberedValue(), hash)) {
                        Bits.setCompositeHash(hash, composer, hash, setSemantics);
                    }
                    AppUtils3.updateIfChanged(DatabaseProvider2.INVARIANT, composer, unboundedModifier);
                    // Each branch uses its own fixed group key, and the whole item loop sits
                    // inside this outer group.
                    composer.startGroup(98523089);
                    int i = 0;
                    for (Object entry : this.items.entries) {
                        int next = i + 1;
                        // i turns negative only after int overflow. That case goes to
                        // throwIndexOverflow and never reaches the item code.
                        if (i < 0) {
                            CollectionUtils2.throwIndexOverflow();
                            throw null;
                        }
                        ItemContent item = (ItemContent) entry;
                        // The first item gets no top padding.
                        if (item instanceof TextContent) {
                            composer.startGroup(-1628379065);
                            // Text entries after the first get a 16-unit value in the top position
                            // of the masked padding; index 0 keeps the bare modifier.
                            Modifier2 itemModifier = i == 0 ? modifier : CardConstants.paddingMasked(modifier, 0.0F, 16.0F, 0.0F, 0.0F, 13);
                            ContentComposables.renderText(((TextContent) item).value, itemModifier, null, composer, 0);
                            composer.endGroup(false);
                        } else if (item instanceof ImageContent) {
                            composer.startGroup(-1628003252);
                            // Images use a 4-unit gap instead of the 16 used for text.
                            Modifier2 itemModifier = i == 0 ? modifier : CardConstants.paddingMasked(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13);
                            ContentComposables.renderImage(((ImageContent) item).value, itemModifier, null, composer, 0);
                            composer.endGroup(false);
                        } else {
                            // Entries that are neither text nor image still open and close an
                            // empty group, so every entry emits one group.
                            composer.startGroup(-1627689408);
                            composer.endGroup(false);
                        }
                        i = next;
                    }
                    // Closes the item group first, then the node started above.
                    composer.endGroup(false);
                    composer.endGroup(true);
                }
                return VoidValue.INSTANCE;
            }
            default:{
                UiComposer composer = (UiComposer) p1;
                ((Number) p2).intValue();
                // Type 1 ignores the incoming changed value and passes a fixed flag built from 9.
                Boxing.renderItems(this.items, composer, Boxing.updateChangedFlags(9));
                return VoidValue.INSTANCE;
            }
        }

    }
}
