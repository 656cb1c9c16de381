/*
 * Applies one of two alignment modes to every entry of the inherited items list by rewriting that
 * entry's builder, which comes from the inherited copyWithAdjustedBounds tree. The kind byte,
 * fixed at construction, picks the mode. apply reads the inherited target fields and bias, so
 * those must be set before it runs.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintAlignmentAction extends ConstraintAction {
    /**
     * Written to the builder only when it differs from 0.5F; left unassigned it stays 0.0F and is
     * therefore written.
     */
    public float bias;
    /**
     * 0 selects the top/bottom mode with horizontal bias; every other value falls to the default
     * branch with baseline/center targets and vertical bias.
     */
    public final byte kind;

    public ConstraintAlignmentAction(TreeRoot treeRoot, int id, byte kind) {
        super(treeRoot, id);
        this.kind = kind;
    }

    @Override
    public final void apply() {
        byte kind = this.kind;
        TreeRoot treeRoot = this.copyWithAdjustedBounds;
        ArrayList items = this.items;
        switch (kind) {
            case 0:
                {
                    // Boxed zero is the fallback target when neither field of a pair is set.
                    Integer zero = 0;
                    for (Object o : items) {
                        ConstraintBuilder builder = treeRoot.builderFor(o);
                        builder.resetCornerTargets();
                        // Precedence for the top edge: topTarget wins, then topTargetEnd (written
                        // directly along with constraintType 6), then the zero fallback through
                        // setTopTarget.
                        Object first = topTarget;
                        if (first != null) {
                            builder.setTopTarget(first);
                        } else {
                            Object second = topTargetEnd;
                            if (second != null) {
                                builder.constraintType = 6;
                                builder.topTargetEnd = second;
                            } else {
                                builder.setTopTarget(zero);
                            }
                        }
                        // Same precedence for the bottom edge; it runs after the top edge, so when
                        // bottomTarget is used its constraintType write of 7 comes after any write
                        // from the top edge.
                        Object second = bottomTarget;
                        if (second != null) {
                            builder.constraintType = 7;
                            builder.bottomTarget = second;
                        } else {
                            Object third = bottomTargetEnd;
                            if (third != null) {
                                builder.setBottomTargetEnd(third);
                            } else {
                                builder.setBottomTargetEnd(zero);
                            }
                        }
                        float bias = this.bias;
                        // Example: bias 0.5F leaves horizontalBiasValue as the builder had it,
                        // while 0.3F overwrites it.
                        if (bias != 0.5F) {
                            builder.horizontalBiasValue = bias;
                        }
                    }
                    return;
                }
            default:
                {
                    Integer zero = 0;
                    for (Object o : items) {
                        ConstraintBuilder builder = treeRoot.builderFor(o);
                        builder.resetCenterTargets();
                        // Mirrors the top edge: baselineTarget first, then baselineTargetEnd with
                        // constraintType 10, then the zero fallback.
                        Object first = baselineTarget;
                        if (first != null) {
                            builder.setBaselineTarget(first);
                        } else {
                            Object second = baselineTargetEnd;
                            if (second != null) {
                                builder.constraintType = 10;
                                builder.baselineTargetEnd = second;
                            } else {
                                builder.setBaselineTarget(zero);
                            }
                        }
                        // centerTarget wins with constraintType 12, else centerEnd through
                        // setCenterEnd, else zero.
                        Object second = centerTarget;
                        if (second != null) {
                            builder.constraintType = 12;
                            builder.centerTarget = second;
                        } else {
                            Object third = centerEnd;
                            if (third != null) {
                                builder.setCenterEnd(third);
                            } else {
                                builder.setCenterEnd(zero);
                            }
                        }
                        float bias = this.bias;
                        if (bias != 0.5F) {
                            builder.verticalBiasValue = bias;
                        }
                    }
                    return;
                }
        }
    }
}
