/*
 * One Supplier stands in for several sheet callbacks, picked by the kind byte: some kinds report a
 * height from the owning ActionSheetManager, others change the sheet and return Unit.
 */
package unnamed;

public final class LayoutActionFunction implements Supplier {
    public final byte kind;
    public final ActionSheetManager owner;

    public LayoutActionFunction(ActionSheetManager actionSheetManager, byte kind) {
        this.kind = kind;
        this.owner = actionSheetManager;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Kinds 0, 1, 2 and 9 and every unlisted value return smallHeight; kind 12, for example,
        // falls to the default.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.owner.smallHeight);
            case 1:
                return Integer.valueOf(this.owner.smallHeight);
            case 2:
                return Integer.valueOf(this.owner.smallHeight);
            case 3:
                this.owner.expandToMiddle();
                return unit;
            case 4:
                MutableStateFlowImpl isVisibleState = this.owner.isVisibleState;
                // Hides the sheet by pushing false into the visibility state flow.
                isVisibleState.updateState(null, Boolean.FALSE);
                return unit;
            case 5:
                // Kinds 5 and 8 read the view's height at call time, so before layout they return
                // 0.
                return Integer.valueOf(this.owner.binding.sheetView.getHeight());
            case 6:
                this.owner.expandToLarge();
                return unit;
            case 7:
                this.owner.expandToFull();
                return unit;
            case 8:
                return Integer.valueOf(this.owner.binding.peekView.getHeight());
            case 9:
                return Integer.valueOf(this.owner.smallHeight);
            case 10:
                return Integer.valueOf(this.owner.minHeight);
            case 11:
                return Integer.valueOf(this.owner.maxHeight);
            default:
                return Integer.valueOf(this.owner.smallHeight);
        }
    }
}
