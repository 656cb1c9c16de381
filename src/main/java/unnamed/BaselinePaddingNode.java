/*
 * Measures the child, then grows the reported width and height to at least a minimum size read
 * from a composition local, but only while the node is attached and that size is positive and not
 * NaN. The extra space on each axis is halved, clamped at zero and stored as two alignment lines
 * in a map created on first need. The layout gets the final size, that map and a placement built
 * from the final width, the measured child and the final height.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BaselinePaddingNode extends ModifierNode implements CompositionLocalReader, LayoutModifier {
	public LinkedHashMap alignmentLines;

	@Override
	public final MeasureResult measure(MeasureScope measure, Constraints constraints, long j) {
		float f = ((Dp) UtilityHelpers.readCompositionLocal(this, InteractiveSizeDefaults.minimumSize)).value;
		// Negative sizes are raised to zero, so a negative minimum acts like none at all.
		if (f < 0.0f) {
			f = 0.0f;
		}
		DrawScope measured = constraints.measure(j);
		boolean z = this.isAttached;
		boolean z2 = z && !Float.isNaN(f) && Dp.compare(f, 0.0f) > 0;
		// NaN gives zero pixels, though z2 is already false in that case, so the value goes
		// unused.
		int sizePx = !Float.isNaN(f) ? measure.roundToPx(f) : 0;
		int i = measured.width;
		if (z2) {
			i = Math.max(i, sizePx);
		}
		int i2 = measured.height;
		if (z2) {
			i2 = Math.max(i2, sizePx);
		}
		if (z2) {
			LinkedHashMap linkedHashMap = this.alignmentLines;
			if (linkedHashMap == null) {
				linkedHashMap = new LinkedHashMap(2);
				this.alignmentLines = linkedHashMap;
			}
			WidthAlignmentLine widthLine = InteractiveSizeDefaults.widthLine;
			// Half the missing space, e.g. a 48 px minimum over a 40 px child gives (48 - 40) / 2
			// = 4; a child wider than the minimum gives a negative value, clamped to 0.
			int round = Math.round((sizePx - measured.width) / 2.0f);
			if (round < 0) {
				round = 0;
			}
			linkedHashMap.put(widthLine, round);
			HeightAlignmentLine heightLine = InteractiveSizeDefaults.heightLine;
			int round2 = Math.round((sizePx - measured.height) / 2.0f);
			linkedHashMap.put(heightLine, round2 >= 0 ? round2 : 0);
		}
		// The map, once created, is kept and returned even on passes where the minimum does not
		// apply, still holding its last values.
		Map linkedHashMap2 = this.alignmentLines;
		if (linkedHashMap2 == null) {
			linkedHashMap2 = Arrangement.EMPTY;
		}
		return measure.layout(i, i2, linkedHashMap2, new CenteredPlacement(i, measured, i2));
	}
}
