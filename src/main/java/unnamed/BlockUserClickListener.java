/*
 * Handles a tap on the block-user action inside a report dialog. It opens a BlockUserDialog whose
 * arguments hold the item position, report id, user id and timeline flag, and then it closes the
 * report dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class BlockUserClickListener implements View.OnClickListener {
    public final HostActivity activity;
    public final int index;
    public final String itemId;
    public final String userId;
    public final boolean isTimeAxis;
    public final ReportDialogFragment reportDialogFragment;
    public BlockUserClickListener(HostActivity host, int pos, String item, String user, boolean timeline, ReportDialogFragment dialogFragment) {
        activity = host;
        index = pos;
        itemId = item;
        userId = user;
        isTimeAxis = timeline;
        reportDialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        String reportId = this.itemId;
        String userId = this.userId;

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The dialog opens only if the fragment manager has not saved its state, because a commit
        // after that throws. It also needs no dialog already under this tag, so repeated taps
        // don't stack copies.
        if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("BlockUserDialog") == null) {
            BlockUserDialog rDialog = new BlockUserDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_POSITION", index);
            bundle.putString("KEY_REPORT_ID", reportId);
            bundle.putString("KEY_USER_ID", userId);
            bundle.putBoolean("KEY_FROM_TIMELINE", isTimeAxis);
            rDialog.setArguments(bundle);
            rDialog.show(fragmentManager, "BlockUserDialog");
        }

        // The report dialog is dismissed in every case, including when the block dialog was not
        // shown.
        reportDialogFragment.dismiss();
    }
}
