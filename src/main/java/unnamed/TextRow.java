/*
 * Renders one row as composable content. It opens a layout node sized 24 by 24 with a column
 * measure policy, shows the subtitle when it has text, and hands the remaining fields to
 * MapParser.renderContent. The whole body is skipped when the change flags allow it and the
 * composer is skipping.
 */
package unnamed;

public final class TextRow implements TwoArgFunction {
    public final String subtitle;
    public final long durationMillis;
    public final String primaryText;
    public final String secondaryText;
    public final NoArgFunction leadingIcon;
    public final NoArgFunction trailingIcon;
    public final String contentDescription;
    public final NoArgFunction action;
    public final long delayMillis;

    public TextRow(String subtitle, long durationMillis, String primaryText, String secondaryText, NoArgFunction leadingIcon, NoArgFunction trailingIcon, String contentDescription, NoArgFunction action, long delayMillis) {
        this.subtitle = subtitle;
        this.durationMillis = durationMillis;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.contentDescription = contentDescription;
        this.action = action;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        UiComposer composer = (UiComposer) o;
        // Example: change flags 6 (binary 110) have low bits 2, so when the composer is skipping,
        // the body jumps to the group's end.
        if ((((Number) o1).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier2 modifier = CardConstants.withSize(ModifierBase.empty, 24.0F, 24.0F);
            ColumnMeasurePolicy policy = ComposeCacheUtil.rememberDefaultState(new PainterSpec(16.0F, new TaggedFactory((byte) 5)), SdkHelper.HORIZONTAL_BIAS_START, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap locals = composer.currentLocals();
            Modifier2 rememberMultiWidgetSize = ModifierMaterializer.materialize(composer, modifier);
            CompositionLocals.companion.getClass();
            // A new node is created while inserting; otherwise the existing node is reused. Its
            // measure policy, locals and modifier are then updated only where they changed.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.nodeFactory);
            } else {
                composer.useNode();
            }
            AppUtils3.updateIfChanged(DatabaseProvider2.IN_VARIANCE, composer, policy);
            AppUtils3.updateIfChanged(DatabaseProvider2.OUT_VARIANCE, composer, locals);
            NodeKey nodeKey = DatabaseProvider2.STAR_PROJECTION;
            // The compound key hash is reapplied only on first insertion or when it differs from
            // the remembered value.
            if (composer.inserting || !ObjectChecks.areEqual(composer.rememberedValue(), hashCode)) {
                Bits.applyKeyHash(hashCode, composer, hashCode, nodeKey);
            }
            AppUtils3.updateIfChanged(DatabaseProvider2.INVARIANT, composer, rememberMultiWidgetSize);
            composer.startGroup(1457004185);
            String str = this.subtitle;
            // Renders only a non-null, non-blank subtitle; a blank one leaves this group empty.
            if (str != null && !TextChecks.isBlank(str)) {
                TextLabel.render(str, null, this.durationMillis, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            }
            composer.endGroup(false);
            // This group opens and closes with nothing inside, so every startGroup in the row
            // still has a matching endGroup.
            composer.startGroup(1457008139);
            composer.endGroup(false);
            // Passes the remaining fields unchanged to MapParser.renderContent after the subtitle
            // group.
            MapParser.renderContent(this.primaryText, this.secondaryText, this.leadingIcon, this.trailingIcon, this.contentDescription, this.action, this.delayMillis, composer, 0);
            composer.endGroup(true);
        }
        return UnitResult.INSTANCE;
    }
}
