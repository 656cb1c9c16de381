/*
 * Dispatches one three-argument callback, taking a position, an id and an extra value, to one of
 * four block-related actions chosen by the variant byte fixed at construction. Variants 0 and 2
 * open a BlockActionDialog on the owner host's pane manager, while 1 and every other value forward
 * to owner.handleAction. The two members of each pair differ only in the timeline flag, false for
 * 0 and 1 and true for the rest. The extra argument must be a String for the dialog variants and
 * an Integer for the others, or the cast throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

public final class BlockActionHandler implements ThreeArgFunction {
    public final byte variant;
    public final BlockActionOwner owner;

    public BlockActionHandler(BlockActionOwner blockActionOwner, byte variant) {
        this.variant = variant;
        this.owner = blockActionOwner;
    }

    @Override // unnamed.ThreeArgFunction
    public final Object invoke(Object positionArg, Object idArg, Object extraArg) {
        byte variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        BlockActionOwner blockActionOwner = this.owner;
        int position = (Integer) positionArg;
        String id = (String) idArg;
        switch (variant) {
            case 0: {
                String userId = (String) extraArg;
                // The getClass calls throw NullPointerException on a null id or user id before any
                // dialog work starts.
                id.getClass();
                userId.getClass();
                PaneManager paneManager = blockActionOwner.host.getPaneManager();
                // Showing is skipped once state has been saved, and also while a dialog with the
                // same tag is present, so a second tap while one is open adds no duplicate.
                if (!paneManager.isStateSaved() && paneManager.findByTag("BlockActionDialog") == null) {
                    BlockActionDialog dialog = new BlockActionDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_POSITION", position);
                    bundle.putString("KEY_REPORT_ID", id);
                    bundle.putString("KEY_USER_ID", userId);
                    bundle.putBoolean("KEY_FROM_TIMELINE", false);
                    dialog.setArgs(bundle);
                    dialog.show(paneManager, "BlockActionDialog");
                }
                return unit;
            }
            case 1: {
                int extra = (Integer) extraArg;
                id.getClass();
                blockActionOwner.handleAction(position, extra, id, false);
                return unit;
            }
            case 2: {
                String userId = (String) extraArg;
                id.getClass();
                userId.getClass();
                PaneManager paneManager = blockActionOwner.host.getPaneManager();
                if (!paneManager.isStateSaved() && paneManager.findByTag("BlockActionDialog") == null) {
                    BlockActionDialog dialog = new BlockActionDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_POSITION", position);
                    bundle.putString("KEY_REPORT_ID", id);
                    bundle.putString("KEY_USER_ID", userId);
                    bundle.putBoolean("KEY_FROM_TIMELINE", true);
                    dialog.setArgs(bundle);
                    dialog.show(paneManager, "BlockActionDialog");
                }
                return unit;
            }
            // Any variant besides 0, 1 and 2 lands here; for example, 3 calls handleAction with
            // the timeline flag true.
            default: {
                int extra = (Integer) extraArg;
                id.getClass();
                blockActionOwner.handleAction(position, extra, id, true);
                return unit;
            }
        }
    }
}
