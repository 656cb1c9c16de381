/*
 * Shows a confirmation dialog asking whether to also log in on the browser, with yes and cancel
 * buttons. The fragment holds its host as a BrowserSyncActivity between onAttach and onDetach, and
 * onCancel uses that reference to report and end the flow.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import jp.co.weltalin.yconnect.sso.browsersync.BrowserSyncActivity;

/**
 * ブラウザ連携の確認ダイアログフラグメントです。
 */
public class BrowserSyncDialogFragment extends BaseDialogFragment {

    public BrowserSyncActivity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof BrowserSyncActivity) {
            // Any other host leaves activity null, which makes onCancel do nothing.
            activity = (BrowserSyncActivity)context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());

        AlertParams alert = (AlertParams) builder.params;
        alert.title = "ブラウザーもログインしますか？";
        alert.message = "アプリとブラウザーどちらも便利に利用できます。";
        // Both buttons share DialogButtonListener and are told apart by code 1 for yes and 0 for
        // cancel.
        alert.positiveButtonListener = new DialogButtonListener(this, (byte) 1);
        alert.positiveButtonText = "はい";
        alert.negativeButtonListener = new DialogButtonListener(this, (byte) 0);
        alert.negativeButtonText = "キャンセル";

        AlertDialog dialog = builder.create();
        dialog.getLifecycle().observe(this, new DialogObserver(this, false, (byte) 3));

        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Read once so the calls below don't depend on the field, which onDetach clears.
        BrowserSyncActivity browserSyncActivity = activity;

        if (browserSyncActivity != null) {
            browserSyncActivity.T.g("browsersync_dialog", "cancel");
            // The order is fixed: the cancel is recorded, then the fragment is dismissed, then
            // w(-3) is called.
            dismissFragment();
            browserSyncActivity.w(-3);
        }
    }
}
