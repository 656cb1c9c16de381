/*
 * Helpers for image composables. The first remembers a size object chosen by whether the
 * constraints equal the default. The second rounds a pair of floats packed into a long. The third
 * throws for unsupported content types.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ImageUtilsKt {
    public static final int DEFAULT_VALUE = 0;
    public static final long DEFAULT_CONSTRAINTS = ConstraintsFactory.create(0, 0, 5);

    public static final Size2 rememberImageState(LayoutSpec constraints, Composer composer) {
        // The value is recomputed only when the default check flips or nothing has been remembered
        // yet. The default case gets Size2.NONE; any other case gets a fresh MeasuredSize with
        // DEFAULT_CONSTRAINTS and an empty list.
        boolean isDefault = Intrinsics.areEqual(constraints, LayoutSpecs.DEFAULT);
        boolean g = composer.changed(isDefault);
        Object obj = composer.rememberedValue();
        if (g || obj == EmptyMarker.EMPTY) {
            if (isDefault) {
                obj = Size2.NONE;
            } else {
                MeasuredSize measured = new MeasuredSize();
                measured.constraints = DEFAULT_CONSTRAINTS;
                measured.items = new ArrayList();
                obj = measured;
            }
            composer.updateRememberedValue(obj);
        }
        return (Size2) obj;
    }

    public static final long roundToPackedSize(long j) {
        // The high 32 bits and the low 32 bits each hold a float's bits; each half is rounded with
        // RoundToInt and packed back into the same position.
        int high = RoundToInt.roundToInt(Float.intBitsToFloat((int) (j >> 32)));
        // Masking the low int with 0xffffffffL stops a negative value from sign-extending over the
        // high half.
        return RoundToInt.roundToInt(Float.intBitsToFloat((int) (j & 0xffffffffL))) & 0xffffffffL | (long) high << 32;
    }

    public static void throwUnsupportedType(String str) {
        throw new IllegalArgumentException(StringFormat.concat("Unsupported type: ", str, ". ", "If you wish to display this " + str + ", use androidx.compose.foundation.Image."));
    }
}
