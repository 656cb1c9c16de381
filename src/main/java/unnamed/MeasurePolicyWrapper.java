/*
 * Measure policy that runs a stored block to build a layout. It first copies the scope's
 * direction, density and font scale into the shared DensityHolder. It then runs the block on one
 * of two paths and wraps the result together with the slot index the block left behind.
 */
package unnamed;

import java.util.List;

public final class MeasurePolicyWrapper extends MeasurePolicyBase {
    public final Invokable2 block;
    public final MeasureState state;

    public MeasurePolicyWrapper(MeasureState measureState, Invokable2 invokable2, String str) {
        super(str);
        this.state = measureState;
        this.block = invokable2;
    }

    @Override // unnamed.MeasurePolicyBase
    public final LayoutResult measure(LayoutMeasureScope measureScope, List list, long j) {
        int slotIndex;
        MeasureState measureState = this.state;
        DensityHolder densityHolder = measureState.densityHolder;
        densityHolder.layoutDirection = measureScope.getLayoutDirection();
        densityHolder.density = measureScope.getDensity();
        densityHolder.fontScale = measureScope.getFontScale();
        boolean isRtl = measureScope.isRtl();
        Invokable2 invokable2 = this.block;
        // The lookahead path is taken only when isRtl is false and a lookaheadRoot exists. It uses
        // lookaheadScope and tag 0; the other path uses densityHolder and tag 1.
        if (!isRtl && measureState.layoutNode.lookaheadRoot != null) {
            measureState.lookaheadSlotIndex = 0;
            LayoutResult layoutResult = (LayoutResult) invokable2.invoke(measureState.lookaheadScope, new ConstraintsValue(j));
            slotIndex = measureState.lookaheadSlotIndex;
            return new LayoutResultWrapper(layoutResult, measureState, slotIndex, layoutResult, (byte) 0);
        }
        // The index is zeroed before the block runs, so the value read back reflects only this
        // pass.
        measureState.slotIndex = 0;
        LayoutResult layoutResult2 = (LayoutResult) invokable2.invoke(densityHolder, new ConstraintsValue(j));
        slotIndex = measureState.slotIndex;
        return new LayoutResultWrapper(layoutResult2, measureState, slotIndex, layoutResult2, (byte) 1);
    }
}
