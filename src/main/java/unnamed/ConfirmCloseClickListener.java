/*
 * Handles a confirm-close dialog button by posting a Bundle under requestKey to the fragment's
 * result host. KEY_CONFIRMED_TO_CLOSE_RESULT is set to true for kind 0 and to false for every
 * other kind.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

public final class ConfirmCloseClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 marks the confirming button; any other value reports a refusal.
     */
    public final byte kind;

    public final ConfirmCloseDialogFragment fragment;

    public final String requestKey;

    public ConfirmCloseClickListener(ConfirmCloseDialogFragment confirmCloseDialogFragment, String requestKey, byte kind) {
        this.kind = kind;
        this.fragment = confirmCloseDialogFragment;
        this.requestKey = requestKey;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte kind = this.kind;
        String requestKey = this.requestKey;
        BaseFragment2 baseFragment2 = this.fragment;
        switch (kind) {
            case 0: {
                ResultHost resultHost = baseFragment2.getResultHost();
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_CONFIRMED_TO_CLOSE_RESULT", true);
                // requestKey lets the receiver tell this dialog's result apart from others posted
                // to the same host.
                resultHost.setResult(bundle, requestKey);
                return;
            }
            default: {
                ResultHost resultHost = baseFragment2.getResultHost();
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_CONFIRMED_TO_CLOSE_RESULT", false);
                resultHost.setResult(bundle, requestKey);
                return;
            }
        }
    }
}
