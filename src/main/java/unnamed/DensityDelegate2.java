/*
 * Forwards every density and unit conversion query to the wrapped provider, but answers
 * getLayoutDirection with its own fixed value, so measuring code can reuse one provider's density
 * under a different direction. layoutInternal builds the LayoutResult for a measured size.
 */
package unnamed;

import java.util.Map;

public final class DensityDelegate2 implements MeasureScope, LayoutDirectionProvider
{
	public final LayoutDirectionProvider density;

	public final TextDirection layoutDirection;

	public DensityDelegate2(LayoutDirectionProvider density, TextDirection layoutDirection)
	{
		this.density = density;
		this.layoutDirection = layoutDirection;
	}

	@Override
	public final long toSp(float f)
	{
		return density.toSp(f);
	}

	@Override
	public final float intPxToDp(int i)
	{
		return density.intPxToDp(i);
	}

	@Override
	public final float pxToDp(float f)
	{
		return density.pxToDp(f);
	}

	@Override
	public final float getFontScale()
	{
		return density.getFontScale();
	}

	@Override
	public final boolean isRtl()
	{
		return density.isRtl();
	}

	@Override
	public final float dpToPx(float f)
	{
		return density.dpToPx(f);
	}

	@Override
	public final float getDensity2()
	{
		return density.getDensity2();
	}

	@Override
	public final TextDirection getLayoutDirection()
	{
		return layoutDirection;
	}

	@Override
	public final long packSp(float f)
	{
		return density.packSp(f);
	}

	@Override
	public final long sizeToDp(long j)
	{
		return density.sizeToDp(j);
	}

	@Override
	public final int dpToRoundedPx(float f)
	{
		return density.dpToRoundedPx(f);
	}

	@Override
	public final float spToPx(long j)
	{
		return density.spToPx(j);
	}

	@Override
	public final long sizeToPx(long j)
	{
		return density.sizeToPx(j);
	}

	@Override
	public final float spToPxScaled(long j)
	{
		return density.spToPxScaled(j);
	}

	@Override
	public final MeasureResult layoutInternal(int i, int i2, Map map, Function1 block, Function1 otherBlock)
	{
		// Negative dimensions are clamped to zero before the range check.
		if(i < 0)
		{
			i = 0;
		}
		if(i2 < 0)
		{
			i2 = 0;
		}
		// A set bit in the top byte means the value exceeds 16777215 (2^24 - 1): 16777216 is
		// 0x01000000 and triggers the warning. After warning, the size is still passed on
		// unchanged.
		if((0xFF000000 & i) != 0 || (0xFF000000 & i2) != 0)
		{
			Logger3.warn("Size(" + i + " x " + i2 + ") is out of range. Each dimension must be between 0 and 16777215.");
		}
		return new LayoutResult(i, i2, map, block);
	}
}
