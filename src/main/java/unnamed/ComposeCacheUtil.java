/*
 * Returns the measure policy for a column. The default arrangement and alignment reuse one shared
 * constant. Any other pair is cached in the composer's remembered slot and rebuilt only when an
 * argument has changed.
 */
package unnamed;

public abstract class ComposeCacheUtil {
    public static final ColumnMeasurePolicy EMPTY_STATE = new ColumnMeasurePolicy(EmptyIterable.TOP, SdkHelper.HORIZONTAL_BIAS_START);

    // The default arrangement and alignment share one policy; others are remembered per composition.
    public static final ColumnMeasurePolicy rememberDefaultState(NestedScrollCallback nestedScrollCallback, HorizontalAlignment horizontalAlignment, GroupComposer composer, int i) {
        if (nestedScrollCallback.equals(EmptyIterable.TOP) && horizontalAlignment.equals(SdkHelper.HORIZONTAL_BIAS_START)) {
            composer.startGroup(-1446604504);
            composer.endGroup(false);
            return EMPTY_STATE;
        }
        composer.startGroup(-1446550657);
        // Bits 1–3 of i describe the first argument and bits 4–6 the second. A slot value of 4 (or
        // 0x20) forces a change. A value of 2 (or 0x10) means unchanged without asking the
        // composer. Any other value asks composer.changed. For example, i = 0x12 gives 0.
        int changed = ((i & 0xe ^ 6) > 4 && composer.changed(nestedScrollCallback) || (i & 6) == 4 ? 1 : 0)
                | (((i & 0x70 ^ 0x30) <= 32 || !composer.changed(horizontalAlignment)) && (i & 0x30) != 32 ? 0 : 1);
        Object objRememberedValue = composer.rememberedValue();
        // EMPTY means nothing has been remembered yet, so the first composition always builds a
        // policy.
        if (changed != 0 || objRememberedValue == ComposerCompanion.EMPTY) {
            objRememberedValue = new ColumnMeasurePolicy(nestedScrollCallback, horizontalAlignment);
            composer.updateRememberedValue(objRememberedValue);
        }
        ColumnMeasurePolicy columnMeasurePolicy = (ColumnMeasurePolicy) objRememberedValue;
        composer.endGroup(false);
        return columnMeasurePolicy;
    }
}
