/*
 * Collects constraints for one layout widget in plain fields, then applies them to a TreeNodeChild
 * in a single pass. Target setters such as setTopTarget store a target and also set
 * constraintType. setMargin, setGoneMargin and clearTargets read constraintType to choose the
 * fields they change, so a margin call has to follow the target setter it belongs to. In apply(),
 * targets are either ConstraintBuilder instances or keys that are resolved through the TreeRoot
 * registry's references. apply() then connects anchors and copies match modes, ratios, bias,
 * transform values and custom attributes, while getWidget creates the widget lazily from the two
 * DimensionSpec values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public class ConstraintBuilder implements LayoutReference {
    /**
     * Registry used to turn target keys that are not builders into layout references, and dp
     * values into pixels.
     */
    public final TreeRoot resourceRegistry;
    /**
     * Handed on as the companionWidget of whichever widget this builder attaches or creates.
     */
    public Constraints parentLayout;
    public TreeNodeChild widget;
    public Object keyValue;
    public LayoutFacade modifierChain = null;
    /**
     * Match modes use 0 to mean unset, and apply() copies only non-zero values to the widget.
     */
    public byte horizontalMatch = 0;
    public byte verticalMatch = 0;
    /**
     * Ratios use -1 as the unset marker; apply() writes ratios[0] and ratios[1] only when the
     * value differs from -1.
     */
    public float horizontalRatio = -1.0f;
    public float verticalRatio = -1.0f;
    /**
     * apply() always copies the bias values, so the 0.5 default is written to the widget unless it
     * has been changed.
     */
    public float horizontalBiasValue = 0.5f;
    public float verticalBiasValue = 0.5f;
    /**
     * Margins used while the target is visible; each gone* counterpart goes in as the second value
     * of the same connect call.
     */
    public int startMargin = 0;
    public int topMargin = 0;
    public int endMargin = 0;
    public int bottomMargin = 0;
    public int baselineMargin = 0;
    public int centerMargin = 0;
    public int goneStartMargin = 0;
    public int goneTopMargin = 0;
    public int goneEndMargin = 0;
    public int goneBottomMargin = 0;
    public int goneBaselineMargin = 0;
    public int goneCenterMargin = 0;
    /**
     * For the circle group, setMargin stores into circleAngle and setGoneMargin into circleRadius,
     * and applyTarget passes the two as its margin pair.
     */
    public int circleAngle = 0;
    public int circleRadius = 0;
    /**
     * Transform values start as NaN and are copied to the widget frame unconditionally, so a field
     * that was never set passes NaN through.
     */
    public float pivotX = Float.NaN;
    public float pivotY = Float.NaN;
    public float rotationX = Float.NaN;
    public float rotationY = Float.NaN;
    public float rotationZ = Float.NaN;
    public float translationX = Float.NaN;
    public float translationY = Float.NaN;
    public float translationZ = Float.NaN;
    public float scaleX = Float.NaN;
    public float scaleY = Float.NaN;
    public float alphaValue = Float.NaN;
    public byte visibility = 0;
    /**
     * Each target holds a ConstraintBuilder, a registry key, or after apply() the resolved
     * reference; null means no connection.
     */
    public Object startTarget = null;
    public Object startTargetEnd = null;
    public Object endTarget = null;
    public Object endTargetEnd = null;
    public Object topTarget = null;
    public Object topTargetEnd = null;
    public Object bottomTarget = null;
    public Object bottomTargetEnd = null;
    public Object baselineTarget = null;
    public Object baselineTargetEnd = null;
    /**
     * The two centerTargetWidget fields are not passed through resolveTarget, so only builder
     * instances can connect through them.
     */
    public ConstraintBuilder centerTargetWidget = null;
    public Object centerTarget = null;
    public Object centerTargetEnd = null;
    public ConstraintBuilder centerTargetWidgetEnd = null;
    public Object circleTarget = null;
    public Object circleTargetEnd = null;
    public Object circleTargetExtra = null;
    /**
     * This field is not resolved in apply(), so it connects only if it already is a
     * LayoutReference.
     */
    public Object dimensionReference = null;
    /**
     * Current selection read by setMargin, setGoneMargin and clearTargets. 0 selects every side;
     * the target setters set other values, which are routed through EnumUtils.toIndex.
     */
    public int constraintType = 0;
    /**
     * Used only by the index-19 case: percentValue becomes the integer margin between the two
     * anchor-7 points, and percentBias becomes the widget's circularAngle.
     */
    public float percentBias;
    public float percentValue;
    /**
     * Custom attributes keyed by name, merged into the widget frame's customAttributes by apply().
     */
    public final HashMap intCustomValues;
    public final HashMap floatCustomValues;
    public DimensionSpec horizontalDimension;
    public DimensionSpec verticalDimension;

    /**
     * Both dimensions start as DEFAULT_TYPE specs holding DEFAULT_VALUE; getWidget uses their
     * value fields to size a widget it creates.
     */
    public ConstraintBuilder(TreeRoot registry) {
        DimensionSpec horizontal = new DimensionSpec(DimensionSpec.DEFAULT_TYPE);
        horizontal.initialValue = DimensionSpec.DEFAULT_VALUE;
        this.horizontalDimension = horizontal;
        DimensionSpec vertical = new DimensionSpec(DimensionSpec.DEFAULT_TYPE);
        vertical.initialValue = DimensionSpec.DEFAULT_VALUE;
        this.verticalDimension = vertical;
        this.intCustomValues = new HashMap();
        this.floatCustomValues = new HashMap();
        this.resourceRegistry = registry;
    }

    @Override
    public final void attachWidget(TreeNodeChild widget) {
        // A null widget is ignored, so any existing widget and its companion stay as they are.
        if (widget == null) return;
        this.widget = widget;
        widget.companionWidget = this.parentLayout;
    }

    @Override
    public void apply() {
        // With no widget nothing happens, so attachWidget or getWidget has to run first for the
        // constraints to take effect.
        if (this.widget != null) {
            // The modifier chain, when present, is applied before this builder's own constraints.
            LayoutFacade chain = this.modifierChain;
            if (chain != null) {
                chain.apply();
            }
            // Axis 0 is passed for the horizontal spec and axis 1 for the vertical one.
            this.horizontalDimension.applyTo(this.widget, 0);
            this.verticalDimension.applyTo(this.widget, 1);
            // Targets are resolved and written back before any connection is made, so after
            // apply() the fields hold references instead of keys. A key that resolves to null is
            // then skipped by applyTarget.
            this.startTarget = this.resolveTarget(this.startTarget);
            this.startTargetEnd = this.resolveTarget(this.startTargetEnd);
            this.endTarget = this.resolveTarget(this.endTarget);
            this.endTargetEnd = this.resolveTarget(this.endTargetEnd);
            this.topTarget = this.resolveTarget(this.topTarget);
            this.topTargetEnd = this.resolveTarget(this.topTargetEnd);
            this.bottomTarget = this.resolveTarget(this.bottomTarget);
            this.bottomTargetEnd = this.resolveTarget(this.bottomTargetEnd);
            this.baselineTarget = this.resolveTarget(this.baselineTarget);
            this.baselineTargetEnd = this.resolveTarget(this.baselineTargetEnd);
            this.centerTarget = this.resolveTarget(this.centerTarget);
            this.centerTargetEnd = this.resolveTarget(this.centerTargetEnd);
            this.circleTarget = this.resolveTarget(this.circleTarget);
            this.circleTargetEnd = this.resolveTarget(this.circleTargetEnd);
            this.circleTargetExtra = this.resolveTarget(this.circleTargetExtra);
            // The int code picks the anchor pairing inside applyTarget. Any value that is not a
            // LayoutReference, null included, makes the call do nothing.
            this.applyTarget(this.widget, this.startTarget, 1);
            this.applyTarget(this.widget, this.startTargetEnd, 2);
            this.applyTarget(this.widget, this.endTarget, 3);
            this.applyTarget(this.widget, this.endTargetEnd, 4);
            this.applyTarget(this.widget, this.topTarget, 5);
            this.applyTarget(this.widget, this.topTargetEnd, 6);
            this.applyTarget(this.widget, this.bottomTarget, 7);
            this.applyTarget(this.widget, this.bottomTargetEnd, 8);
            this.applyTarget(this.widget, this.baselineTarget, 9);
            this.applyTarget(this.widget, this.baselineTargetEnd, 10);
            this.applyTarget(this.widget, this.centerTargetWidget, 11);
            this.applyTarget(this.widget, this.centerTarget, 12);
            this.applyTarget(this.widget, this.centerTargetEnd, 13);
            this.applyTarget(this.widget, this.centerTargetWidgetEnd, 14);
            this.applyTarget(this.widget, this.circleTarget, 15);
            this.applyTarget(this.widget, this.circleTargetEnd, 16);
            this.applyTarget(this.widget, this.circleTargetExtra, 17);
            this.applyTarget(this.widget, this.dimensionReference, 20);
            // Example: horizontalMatch 0 keeps the widget's own mode, while any other byte
            // overwrites it.
            byte horizontalMatch = this.horizontalMatch;
            if (horizontalMatch != 0) {
                this.widget.horizontalMatch = horizontalMatch;
            }
            byte verticalMatch = this.verticalMatch;
            if (verticalMatch != 0) {
                this.widget.verticalMatch = verticalMatch;
            }
            float horizontalRatio = this.horizontalRatio;
            if (horizontalRatio != -1.0) {
                this.widget.ratios[0] = horizontalRatio;
            }
            float verticalRatio = this.verticalRatio;
            if (verticalRatio != -1.0) {
                this.widget.ratios[1] = verticalRatio;
            }
            // Bias and every frame transform field are written even at their defaults, replacing
            // whatever the widget held before.
            TreeNodeChild node = this.widget;
            node.horizontalBias = this.horizontalBiasValue;
            node.verticalBias = this.verticalBiasValue;
            WidgetTransform frame = node.frame;
            frame.pivotX = this.pivotX;
            frame.pivotY = this.pivotY;
            frame.rotationX = this.rotationX;
            frame.rotationY = this.rotationY;
            frame.rotationZ = this.rotationZ;
            frame.translationX = this.translationX;
            frame.translationY = this.translationY;
            frame.translationZ = this.translationZ;
            frame.scaleY = this.scaleY;
            frame.alpha = this.alphaValue;
            frame.scaleX = this.scaleX;
            byte visibility = this.visibility;
            // Visibility is written to both the node and its frame so the two stay equal.
            node.visibility = frame.visibility = visibility;
            // An attribute that already has this name keeps its type and only gets a new int
            // value. A missing one is created with type 902, a NaN float value and the int value.
            Set<String> keySet = this.intCustomValues.keySet();
            for (String key : keySet) {
                int integerValue = ((Integer) this.intCustomValues.get(key));
                WidgetTransform state = this.widget.frame;
                HashMap attributes = state.customAttributes;
                if (attributes.containsKey(key)) {
                    ((CustomAttribute) attributes.get(key)).intValue = integerValue;
                    continue;
                }
                CustomAttribute custom = new CustomAttribute();
                custom.floatValue = Float.NaN;
                custom.name = key;
                custom.type = 902;
                custom.intValue = integerValue;
                attributes.put(key, custom);
            }
            // This loop mirrors the int loop: existing entries get a new floatValue, and new ones
            // get type 901 with intValue Integer.MIN_VALUE.
            Set<String> floatKeys = this.floatCustomValues.keySet();
            for (String key : floatKeys) {
                float floatValue = ((Float) this.floatCustomValues.get(key));
                HashMap attrs = this.widget.frame.customAttributes;
                if (attrs.containsKey(key)) {
                    ((CustomAttribute) attrs.get(key)).floatValue = floatValue;
                    continue;
                }
                CustomAttribute custom = new CustomAttribute();
                custom.intValue = Integer.MIN_VALUE;
                custom.name = key;
                custom.type = 901;
                custom.floatValue = floatValue;
                attrs.put(key, custom);
            }
        }
    }

    /**
     * Clears the target fields and margins chosen by constraintType.
     */
    public final void clearTargets() {
        int i = this.constraintType;
        switch (i) {
            // Type 0 resets most targets, all side and gone margins, and both biases back to 0.5.
            // It leaves centerTargetWidget, centerTargetWidgetEnd, circleTargetEnd,
            // circleTargetExtra, circleAngle and circleRadius unchanged.
            case 0:
                this.startTarget = null;
                this.startTargetEnd = null;
                this.startMargin = 0;
                this.endTarget = null;
                this.endTargetEnd = null;
                this.topMargin = 0;
                this.topTarget = null;
                this.topTargetEnd = null;
                this.endMargin = 0;
                this.bottomTarget = null;
                this.bottomTargetEnd = null;
                this.bottomMargin = 0;
                this.baselineTarget = null;
                this.baselineTargetEnd = null;
                this.baselineMargin = 0;
                this.centerTarget = null;
                this.centerTargetEnd = null;
                this.centerMargin = 0;
                this.circleTarget = null;
                this.dimensionReference = null;
                this.horizontalBiasValue = 0.5f;
                this.verticalBiasValue = 0.5f;
                this.goneStartMargin = 0;
                this.goneTopMargin = 0;
                this.goneEndMargin = 0;
                this.goneBottomMargin = 0;
                this.goneBaselineMargin = 0;
                this.goneCenterMargin = 0;
                break;
            default:
                // Other types go through EnumUtils.toIndex and are grouped, each group clearing
                // one target pair plus the margin and gone-margin fields listed under it. The
                // circle group also zeroes angle and radius.
                switch (EnumUtils.toIndex(i)) {
                    case 0:
                    case 1:
                        this.startTarget = null;
                        this.startTargetEnd = null;
                        this.startMargin = 0;
                        this.goneStartMargin = 0;
                        break;
                    case 2:
                    case 3:
                        this.endTarget = null;
                        this.endTargetEnd = null;
                        this.topMargin = 0;
                        this.goneTopMargin = 0;
                        break;
                    case 4:
                    case 5:
                        this.topTarget = null;
                        this.topTargetEnd = null;
                        this.endMargin = 0;
                        this.goneEndMargin = 0;
                        break;
                    case 6:
                    case 7:
                        this.bottomTarget = null;
                        this.bottomTargetEnd = null;
                        this.bottomMargin = 0;
                        this.goneBottomMargin = 0;
                        break;
                    case 8:
                    case 9:
                    case 10:
                        this.baselineTarget = null;
                        this.baselineTargetEnd = null;
                        this.centerTargetWidget = null;
                        this.baselineMargin = 0;
                        this.goneBaselineMargin = 0;
                        break;
                    case 11:
                    case 12:
                    case 13:
                        this.centerTarget = null;
                        this.centerTargetEnd = null;
                        this.centerTargetWidgetEnd = null;
                        this.centerMargin = 0;
                        this.goneCenterMargin = 0;
                        break;
                    case 14:
                    case 15:
                    case 16:
                        this.circleTarget = null;
                        this.circleTargetEnd = null;
                        this.circleTargetExtra = null;
                        this.circleAngle = 0;
                        this.circleRadius = 0;
                        break;
                    case 19:
                        this.dimensionReference = null;
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Converts dp with the registry's toPixels, routes the pixels by constraintType exactly as
     * setMargin does, and returns this for chaining.
     */
    public ConstraintBuilder setMarginDp(Float marginDp) {
        TreeRoot registry = this.resourceRegistry;
        return this.setMargin(registry.toPixels(marginDp));
    }

    /**
     * Same conversion as setMarginDp, but for gone margins; it returns nothing, so it cannot be
     * chained.
     */
    public final void setGoneMarginDp(Float marginDp) {
        TreeRoot registry = this.resourceRegistry;
        this.setGoneMargin(registry.toPixels(marginDp));
    }

    /**
     * Each target setter also selects constraintType, so a setMargin or setGoneMargin call that
     * follows applies to this target.
     */
    public final void setCenterEnd(Object target) {
        this.constraintType = 13;
        this.centerTargetEnd = target;
    }

    public final void setTopTarget(Object target) {
        this.constraintType = 5;
        this.topTarget = target;
    }

    public final void setBaselineTarget(Object target) {
        this.constraintType = 9;
        this.baselineTarget = target;
    }

    public final void setBottomTargetEnd(Object target) {
        this.constraintType = 8;
        this.bottomTargetEnd = target;
    }

    /**
     * For top, bottom, start and end in turn, picks one of two types depending on whether the
     * primary target is set, then clears that group. constraintType is left at 3 or 4, so later
     * margin calls use that value.
     */
    public final void resetCornerTargets() {
        int i;
        if (this.topTarget != null) {
            i = 5;
        } else {
            i = 6;
        }
        this.constraintType = i;
        this.clearTargets();
        if (this.bottomTarget != null) {
            i = 7;
        } else {
            i = 8;
        }
        this.constraintType = i;
        this.clearTargets();
        if (this.startTarget != null) {
            i = 1;
        } else {
            i = 2;
        }
        this.constraintType = i;
        this.clearTargets();
        if (this.endTarget != null) {
            i = 3;
        } else {
            i = 4;
        }
        this.constraintType = i;
        this.clearTargets();
    }

    /**
     * Clears the baseline group, then type 15, then the center group; afterwards constraintType is
     * 12 or 13 depending on centerTarget.
     */
    public final void resetCenterTargets() {
        int i;
        if (this.baselineTarget != null) {
            i = 9;
        } else {
            i = 10;
        }
        this.constraintType  = i;
        this.clearTargets();
        this.constraintType = 15;
        this.clearTargets();
        if (this.centerTarget != null) {
            i = 12;
        } else {
            i = 13;
        }
        this.constraintType = i;
        this.clearTargets();
    }

    /**
     * Routes one margin by constraintType and returns this. Example: right after construction
     * constraintType is 0, so setMargin(16) sets all six side margins to 16 and leaves circleAngle
     * and percentValue unchanged.
     */
    public ConstraintBuilder setMargin(int margin) {
        int i = this.constraintType;
        switch (i) {
            case 0:
                this.startMargin = margin;
                this.topMargin = margin;
                this.endMargin = margin;
                this.bottomMargin = margin;
                this.baselineMargin = margin;
                this.centerMargin = margin;
                break;
            default:
                // In the circle group the margin becomes circleAngle, and in group 19 it becomes
                // percentValue.
                switch (EnumUtils.toIndex(i)) {
                    case 0:
                    case 1:
                        this.startMargin = margin;
                        break;
                    case 2:
                    case 3:
                        this.topMargin = margin;
                        break;
                    case 4:
                    case 5:
                        this.endMargin = margin;
                        break;
                    case 6:
                    case 7:
                        this.bottomMargin = margin;
                        break;
                    case 8:
                    case 9:
                    case 10:
                        this.baselineMargin = margin;
                        break;
                    case 11:
                    case 12:
                    case 13:
                        this.centerMargin = margin;
                        break;
                    case 14:
                    case 15:
                    case 16:
                        this.circleAngle = margin;
                        break;
                    case 19:
                        this.percentValue = margin;
                    default:
                        break;
                }
        }
        return this;
    }

    /**
     * Mirrors setMargin for gone margins: the circle group stores circleRadius, and group 19 has
     * no gone value.
     */
    public final void setGoneMargin(int margin) {
        int i = this.constraintType;
        switch (i) {
            case 0:
                this.goneStartMargin = margin;
                this.goneTopMargin = margin;
                this.goneEndMargin = margin;
                this.goneBottomMargin = margin;
                this.goneBaselineMargin = margin;
                this.goneCenterMargin = margin;
                break;
            default:
                switch (EnumUtils.toIndex(i)) {
                    case 0:
                    case 1:
                        this.goneStartMargin = margin;
                        break;
                    case 2:
                    case 3:
                        this.goneTopMargin = margin;
                        break;
                    case 4:
                    case 5:
                        this.goneEndMargin = margin;
                        break;
                    case 6:
                    case 7:
                        this.goneBottomMargin = margin;
                        break;
                    case 8:
                    case 9:
                    case 10:
                        this.goneBaselineMargin = margin;
                        break;
                    case 11:
                    case 12:
                    case 13:
                        this.goneCenterMargin = margin;
                        break;
                    case 14:
                    case 15:
                    case 16:
                        this.circleRadius = margin;
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Builder instances pass through unchanged; any other non-null key is looked up in the
     * registry's references and cast to LayoutReference.
     */
    public final Object resolveTarget(Object target) {
        if (target == null) {
            return null;
        }
        if (target instanceof ConstraintBuilder) {
            return target;
        }
        TreeRoot registry = this.resourceRegistry;
        return (LayoutReference) registry.references.get(target);
    }

    /**
     * Connects this widget to another widget's anchor, with the anchor code's toIndex value
     * choosing the anchors and the margin pair. Cases 0 to 7 link anchors 2 and 4 using the side
     * margins, cases 8 to 13 use anchors 3, 5 and 6 with the baseline or center margins, and cases
     * 14 to 16 connect from anchor 6 using circleAngle and circleRadius.
     */
    public final void applyTarget(TreeNodeChild childWidget, Object child, int anchorType) {
        TreeNodeChild otherWidget = child instanceof LayoutReference ? ((LayoutReference) child).getWidget() : null;
        if (otherWidget != null) {
            int ordinal = ConstraintTypeOrdinals.ordinals[EnumUtils.toIndex(anchorType)];
            switch (EnumUtils.toIndex(anchorType)) {
                case 0:
                    childWidget.getAnchor(2).connect(otherWidget.getAnchor(2), this.startMargin, this.goneStartMargin, false);
                    break;
                case 1:
                    childWidget.getAnchor(2).connect(otherWidget.getAnchor(4), this.startMargin, this.goneStartMargin, false);
                    break;
                case 2:
                    childWidget.getAnchor(4).connect(otherWidget.getAnchor(2), this.topMargin, this.goneTopMargin, false);
                    break;
                case 3:
                    childWidget.getAnchor(4).connect(otherWidget.getAnchor(4), this.topMargin, this.goneTopMargin, false);
                    break;
                case 4:
                    childWidget.getAnchor(2).connect(otherWidget.getAnchor(2), this.endMargin, this.goneEndMargin, false);
                    break;
                case 5:
                    childWidget.getAnchor(2).connect(otherWidget.getAnchor(4), this.endMargin, this.goneEndMargin, false);
                    break;
                case 6:
                    childWidget.getAnchor(4).connect(otherWidget.getAnchor(2), this.bottomMargin, this.goneBottomMargin, false);
                    break;
                case 7:
                    childWidget.getAnchor(4).connect(otherWidget.getAnchor(4), this.bottomMargin, this.goneBottomMargin, false);
                    break;
                case 8:
                    childWidget.getAnchor(3).connect(otherWidget.getAnchor(3), this.baselineMargin, this.goneBaselineMargin, false);
                    break;
                case 9:
                    childWidget.getAnchor(3).connect(otherWidget.getAnchor(5), this.baselineMargin, this.goneBaselineMargin, false);
                    break;
                case 10:
                    // This pairing goes through the widget's own connect method with anchor
                    // numbers instead of through getAnchor.
                    childWidget.connect(3, 6, this.baselineMargin, this.goneBaselineMargin, otherWidget);
                    break;
                case 11:
                    childWidget.getAnchor(5).connect(otherWidget.getAnchor(3), this.centerMargin, this.goneCenterMargin, false);
                    break;
                case 12:
                    childWidget.getAnchor(5).connect(otherWidget.getAnchor(5), this.centerMargin, this.goneCenterMargin, false);
                    break;
                case 13:
                    childWidget.connect(5, 6, this.centerMargin, this.goneCenterMargin, otherWidget);
                    break;
                case 14:
                    childWidget.connect(6, 6, this.circleAngle, this.circleRadius, otherWidget);
                    break;
                case 15:
                    childWidget.connect(6, 3, this.circleAngle, this.circleRadius, otherWidget);
                    break;
                case 16:
                    childWidget.connect(6, 5, this.circleAngle, this.circleRadius, otherWidget);
                    break;
                // Anchor 7 is linked to anchor 7 with percentValue truncated to int as the margin
                // and a gone margin of zero; percentBias is then stored as circularAngle.
                case 19:
                    int anchor = 7;
                    float bias = this.percentBias;
                    childWidget.connect(anchor, anchor, (int) this.percentValue, 0, otherWidget);
                    childWidget.circularAngle = bias;
            }

        }
    }

    /**
     * Returns the attached widget. On the first call without one, it creates a widget from the two
     * dimension values and gives it parentLayout as companion, and later calls return that same
     * node.
     */
    @Override
    public TreeNodeChild getWidget() {
        TreeNodeChild node = this.widget;
        if (node == null) {
            node = new TreeNodeChild(this.horizontalDimension.value, this.verticalDimension.value);
            this.widget = node;
            node.companionWidget = this.parentLayout;
        }
        return node;
    }

    @Override
    public final LayoutFacade getChain() {
        return this.modifierChain;
    }

    @Override
    public final Object getKey() {
        return this.keyValue;
    }
}
