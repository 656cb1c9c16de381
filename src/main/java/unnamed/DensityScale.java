/*
 * Unit conversions driven by a density and a font scale. Pixels and dp differ by the density
 * factor, while sp uses the font scale or, from 1.03 upward, a non-linear curve when one exists.
 * Packed two-float sizes pass through unchanged when they hold the unspecified marker.
 */
package unnamed;

public interface DensityScale {
    float getFontScale();

    float getDensity2();

    default long pxToSp(float value) {
        return packSp(pxToDp(value));
    }

    default float intPxToDp(int value) {
        return value / getDensity2();
    }

    /**
     * Example: with density 3, 30 px becomes 10 dp.
     */
    default float pxToDp(float value) {
        return value / getDensity2();
    }

    default float dpToPx(float value) {
        return getDensity2() * value;
    }

    default long sizeToDp(long size) {
        // 9205357640488583168L packs two NaN floats and marks an unspecified size
        if (size != 9205357640488583168L) {
            // The upper 32 bits carry the width float and the lower 32 bits the height float; each
            // is converted separately and then packed again.
            return CornerTreatment.pack(pxToDp(Float.intBitsToFloat((int) (size >> 32))), pxToDp(Float.intBitsToFloat((int) (size & 4294967295L))));
        }
        return 9205357640488583168L;
    }

    default int dpToRoundedPx(float value) {
        float px = dpToPx(value);
        // An infinite product maps to Integer.MAX_VALUE instead of being rounded; otherwise
        // Math.round rounds half up, so 26.5 gives 27.
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(px);
    }

    default long packSp(float value) {
        float[] scales = FontScaleTable.scales;
        // the non-linear table is only consulted from a font scale of 1.03 upward;
        // 4294967296L is the Sp unit type
        if (getFontScale() >= 1.03F) {
            FontScaleCurve curve = FontScaleTable.forScale(getFontScale());
            // If no curve exists for the scale, it falls back to a linear division by the font
            // scale.
            return UiHelpers.packFloatToLong(curve != null ? curve.toSp(value) : value / getFontScale(), 4294967296L);
        }
        return UiHelpers.packFloatToLong(value / getFontScale(), 4294967296L);
    }

    default float spToPxScaled(long value) {
        // Rejects values whose unit type is not Sp, as spToPx does.
        if (!UnitTypeComparator.isSameType(TextSize.getUnitType(value), 4294967296L)) {
            InlineChecks.fail("Only Sp can convert to Px");
        }
        // The result of spToPx is then multiplied by the density.
        return dpToPx(spToPx(value));
    }

    default float spToPx(long value) {
        if (!UnitTypeComparator.isSameType(TextSize.getUnitType(value), 4294967296L)) {
            InlineChecks.fail("Only Sp can convert to Px");
        }
        float[] scales = FontScaleTable.scales;
        // Example below 1.03: a font scale of 1.0 and 14 sp give 14. At or above it, a curve maps
        // the size non-linearly when one is found.
        if (getFontScale() >= 1.03F) {
            FontScaleCurve curve = FontScaleTable.forScale(getFontScale());
            if (curve == null) {
                float size = TextSize.getValueFloat(value);
                return getFontScale() * size;
            }
            return curve.toPx(TextSize.getValueFloat(value));
        }
        float size = TextSize.getValueFloat(value);
        return getFontScale() * size;
    }

    default long sizeToPx(long size) {
        if (size != 9205357640488583168L) {
            float width = dpToPx(PackedSize.getWidth(size));
            float height = dpToPx(PackedSize.getHeight(size));
            // Puts the width bits in the high half and masks the height bits into the low half, so
            // a negative height does not spill sign bits into the width.
            return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        }
        return 9205357640488583168L;
    }
}
