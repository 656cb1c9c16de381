/*
 * Provides a composable content node plus box measure policies cached by alignment. The static
 * block builds two maps once, each holding one BoxMeasurePolicy for each of nine alignments, one
 * map with the flag true and one with it false. lookupSpec serves policies from these maps and
 * creates a fresh one for any other alignment. drawWithSpec places a measured child inside a box,
 * using the child's BoxChildData alignment when there is one and the given default otherwise.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final ObserverSet ENABLED_SPECS;
    public static final ObserverSet DISABLED_SPECS;
    public static final LayoutPolicy DEFAULT_SIZE;

    /**
     * Emits one node built from the given modifier and DEFAULT_SIZE, skips the work when the
     * composer reports nothing changed, and registers a restart lambda.
     */
    public static final void renderContent(Modifier2 modifier, Composer composer, int changed) {
        composer.startRestartGroup(-211209833);
        // Bit 4 marks the modifier as changed and bit 2 as unchanged. Example: changed=0 with an
        // unchanged modifier gives 2, so (flags & 3) != 2 is false and execution may be skipped; a
        // changed modifier gives 4 and the body runs.
        int flags = changed | (composer.changed(modifier) ? 4 : 2);
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            Modifier2 materialized = ChartBanner.materialize(composer, modifier);
            CompositionContext locals = composer.currentCompositionLocals();
            CompositionLocals.Companion.getClass();
            composer.startReusableNode();
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.NODE_FACTORY);
            } else {
                composer.useNode();
            }
            DatabaseProvider2 databaseProvider2 = DatabaseProvider2.IN_VARIANCE;
            // Node properties are updated in this order: measure policy, composition locals, a
            // node sync, then the materialized modifier and the composite key hash.
            AppUtils3.update(databaseProvider2, composer, DefaultStyles.DEFAULT_SIZE);
            AppUtils3.update(DatabaseProvider2.OUT_VARIANCE, composer, locals);
            AppUtils3.syncNode(composer);
            AppUtils3.update(DatabaseProvider2.INVARIANT, composer, materialized);
            Integer integer = hashCode;
            AppUtils3.update(DatabaseProvider2.STAR_PROJECTION, composer, integer);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope receives BoxParams holding the same modifier and flags, so
        // recomposition can call this method again with them.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new BoxParams(modifier, changed, (byte) 1);
        }
    }

    /**
     * Sized for nine entries, one for each alignment added below.
     */
    public static final ObserverSet buildSpecMap(boolean enabled) {
        ObserverSet map = new ObserverSet(9);
        BiasAlignment topStart = SdkHelper.ALIGN_TOP_START;
        map.put(topStart, new BoxMeasurePolicy(topStart, enabled));
        BiasAlignment topCenter = SdkHelper.ALIGN_TOP_CENTER;
        map.put(topCenter, new BoxMeasurePolicy(topCenter, enabled));
        BiasAlignment topEnd = SdkHelper.ALIGN_TOP_END;
        map.put(topEnd, new BoxMeasurePolicy(topEnd, enabled));
        BiasAlignment centerStart = SdkHelper.ALIGN_CENTER_START;
        map.put(centerStart, new BoxMeasurePolicy(centerStart, enabled));
        BiasAlignment center = SdkHelper.ALIGN_CENTER;
        map.put(center, new BoxMeasurePolicy(center, enabled));
        BiasAlignment centerEnd = SdkHelper.ALIGN_CENTER_END;
        map.put(centerEnd, new BoxMeasurePolicy(centerEnd, enabled));
        BiasAlignment bottomStart = SdkHelper.ALIGN_BOTTOM_START;
        map.put(bottomStart, new BoxMeasurePolicy(bottomStart, enabled));
        BiasAlignment bottomCenter = SdkHelper.ALIGN_BOTTOM_CENTER;
        map.put(bottomCenter, new BoxMeasurePolicy(bottomCenter, enabled));
        BiasAlignment bottomEnd = SdkHelper.ALIGN_BOTTOM_END;
        map.put(bottomEnd, new BoxMeasurePolicy(bottomEnd, enabled));
        return map;
    }

    static {
        // Both maps are filled during class initialization, before lookupSpec can read them.
        ObserverSet specsEnabled = buildSpecMap(true);
        ENABLED_SPECS = specsEnabled;
        ObserverSet specsDisabled = buildSpecMap(false);
        DISABLED_SPECS = specsDisabled;
        DEFAULT_SIZE = LayoutPolicy.Stack;
    }

    /**
     * Chooses the map that matches enabled, so the nine cached alignments reuse one instance each.
     */
    public static final BoxMeasure lookupSpec(BiasAlignment alignment, boolean enabled) {
        ObserverSet map = enabled ? ENABLED_SPECS : DISABLED_SPECS;
        BoxMeasure measure = (BoxMeasure) map.get(alignment);
        // alignments outside the cached set get a fresh policy
        return measure == null ? new BoxMeasurePolicy(alignment, enabled) : measure;
    }

    /**
     * Packs the child size and the available size, asks the alignment for a packed offset, and
     * places the child at that offset.
     */
    public static final void drawWithSpec(EmptyValue2 scope, MeasuredSize placeable, Constraints measurable, TextDirection layoutDirection, int width, int height, BiasAlignment defaultAlignment) {
        Object stored = measurable.parentData();
        BoxChildData cacheEntry;
        if (stored instanceof BoxChildData) {
            cacheEntry = (BoxChildData) stored;
        } else {
            cacheEntry = null;
        }
        BiasAlignment alignment;
        if (cacheEntry == null || (alignment = cacheEntry.alignment) == null) {
            alignment = defaultAlignment;
        }
        // width in the high 32 bits, height in the low 32 bits
        long size = (long) placeable.width << 32 | ((long) placeable.height & 0xffffffffL);
        // Example: 100 by 50 packs to 100 × 2^32 + 50; masking the low half stops a negative
        // height from sign-extending into the width bits.
        long sizePacked = (long) width << 32 | ((long) height & 0xffffffffL);
        long offset = alignment.align(size, sizePacked, layoutDirection);
        EmptyValue2.placeAtPacked(scope, placeable, offset);
    }
}
