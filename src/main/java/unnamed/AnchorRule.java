/*
 * Runs the layout for a guide widget. apply() ties the guide's start anchor to the parent's start
 * or end anchor on the guide's axis, offset by a margin. It also makes the guide's own start and
 * end nodes depend on that anchor. update() later resolves the anchor once it is ready, from its
 * first target's value scaled by the guide's percent. The constructor clears both runs of the
 * target and copies its orientation, so apply() must run before update() can resolve anything.
 */
package unnamed;

public final class AnchorRule extends LayoutRun {
    public AnchorRule(LayoutGuide target) {
        super(target);
        target.horizontalRun.clear();
        target.verticalRun.clear();
        this.orientation = target.orientation;
    }

    @Override // unnamed.LayoutRun
    public final void update(DependencySource system) {
        AnchorNode anchor = this.start;
        // The method returns early until the anchor is ready. It also returns once the anchor is
        // resolved, so resolution happens only once.
        if (!anchor.ready || anchor.resolved) return;
        final var barrier = (LayoutGuide) this.widget;
        float value = ((AnchorNode) anchor.targets.get(0)).value; // Get base value
        float multiplier = barrier.percent; // Then multiply by a multiplier
        // Adding 0.5 before truncating rounds half up for non-negative values. For example, 302 ×
        // 0.25 = 75.5, plus 0.5 gives 76.0, so the anchor resolves to 76.
        anchor.resolve((int) (value * multiplier + 0.5f));
    }

    @Override // unnamed.LayoutRun
    public final void apply() {
        final var data = (LayoutGuide) this.widget;
        final var start = data.beginOffset;
        final var end = data.endOffset;
        final var direction = data.orientation;
        final var anchor = this.start;
        // Orientation 1 wires the horizontal runs. Any other value wires the vertical runs.
        if (direction == 1) {
            // An offset of -1 means unset, and the begin offset wins over the end offset. An end
            // offset of 40 gives margin -40, measured back from the parent's end.
            if (start != -1) {
                anchor.targets.add(this.widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependencies.add(anchor);
                anchor.margin = start;
            } else if (end != -1) {
                anchor.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(anchor);
                anchor.margin = -end;
            } else {
                // With neither offset set, the anchor is marked delegated. It still targets the
                // parent's end, but no margin is assigned.
                anchor.delegated = true;
                anchor.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(anchor);
            }
            // This makes the guide's own start and end nodes depend on its anchor, so they are
            // updated after it resolves.
            this.addDependency(this.widget.horizontalRun.start);
            this.addDependency(this.widget.horizontalRun.end);
        } else {
            if (start != -1) {
                anchor.targets.add(this.widget.parent.verticalRun.start);
                this.widget.parent.verticalRun.start.dependencies.add(anchor);
                anchor.margin = start;
            } else if (end != -1) {
                anchor.targets.add(this.widget.parent.verticalRun.end);
                this.widget.parent.verticalRun.end.dependencies.add(anchor);
                anchor.margin = -end;
            } else {
                anchor.delegated = true;
                anchor.targets.add(this.widget.parent.verticalRun.end);
                this.widget.parent.verticalRun.end.dependencies.add(anchor);
            }
            this.addDependency(this.widget.verticalRun.start);
            this.addDependency(this.widget.verticalRun.end);
        }
    }

    /**
     * Links in both directions: side becomes a dependency of this run's start anchor, and that
     * anchor becomes one of side's targets.
     */
    public final void addDependency(AnchorNode side) {
        final var anchor = this.start;
        anchor.dependencies.add(side);
        side.targets.add(anchor);
    }
}
