/*
 * Holds a density, a font scale and a FontConverter. The DensityScale getters return the stored
 * numbers, and sp conversions go through the converter. Equality and hashing cover all three
 * fields.
 */
package unnamed;

public final class DensityWithConverter implements DensityScale {
    public final float density;
    public final float fontScale;
    public final FontConverter converter;

    public DensityWithConverter(float density, float fontScale, FontConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override // unnamed.DensityScale
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override // unnamed.DensityScale
    public final float getDensity2() {
        return this.density;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DensityWithConverter)) {
            return false;
        }
        DensityWithConverter densityWithConverter = (DensityWithConverter)object;
        // Float.compare rather than == makes NaN equal NaN and keeps 0.0f and -0.0f apart, which
        // matches the bit-based Float.hashCode used in hashCode.
        return Float.compare(this.density, densityWithConverter.density) == 0 && Float.compare(this.fontScale, densityWithConverter.fontScale) == 0 && this.converter.equals(densityWithConverter.converter);
    }

    @Override
    public final int hashCode() {
        return this.converter.hashCode() + ColorMath.combineHash(Float.hashCode(this.density) * 31, this.fontScale, 31);
    }

    @Override // unnamed.DensityScale
    public final long packSp(float f) {
        // The converter's result is tagged with 4294967296L, the same unit tag that spToPx checks
        // for, so packSp output is accepted there.
        return UiHelpers.packFloatToLong((float)this.converter.toSp(f), (long)4294967296L);
    }

    @Override // unnamed.DensityScale
    public final float spToPx(long l) {
        // A value packed with any other unit tag is not converted and goes to
        // throwUnsupportedConversion instead.
        if (TextUnitEquality.equalsUnits(TextUnit.getUnitType(l), 4294967296L)) {
            return this.converter.toPx(TextUnit.getValueFloat(l));
        }
        ThrowHelper.throwUnsupportedConversion("Only Sp can convert to Px");
        return 0.0f;
    }

    public final String toString() {
        return ColorMath.describe("DensityWithConverter(density=", this.density, ", fontScale=", this.fontScale, ", converter=").append((Object)this.converter).append(")").toString();
    }
}
