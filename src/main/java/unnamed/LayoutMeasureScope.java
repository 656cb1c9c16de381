/*
 * Measure scope whose default layout forwards its arguments to layoutInternal with null as the
 * first block.
 */
package unnamed;

import java.util.Map;

public interface LayoutMeasureScope extends LayoutDirectionProvider {
    default LayoutResult layout(int i, int i2, Map map, Block block) {
        return layoutInternal(i, i2, map, null, block);
    }

    LayoutResult layoutInternal(int i, int i2, Map map, Block block, Block block2);
}
