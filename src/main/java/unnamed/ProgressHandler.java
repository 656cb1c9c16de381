/*
 * A Handler that shows or hides a single progress dialog on the host activity. Message 1 shows the
 * dialog and message 2 dismisses it. While paused is true, incoming messages are copied into
 * pendingMessages instead of being handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Vector;

public final class ProgressHandler extends Handler {
    public HostActivity activity;
    public MessageDialogFragment dialog;
    public boolean paused = false;
    public final Vector pendingMessages = new Vector();

    public final void handleMessageNow(Message message) {
        HostActivity hostActivity = this.activity;
        // Nothing happens when no activity is attached or the activity is already destroyed.
        if (hostActivity != null && !hostActivity.isDestroyed()) {
            // This is the default dialog text, used when message.obj is null. A non-null obj must
            // be a String.
            String string = "読み込み中...";
            int i = message.what;
            if (i == 1) {
                // While a dialog is held, further show messages are ignored, so at most one
                // progress dialog is created at a time.
                if (this.dialog == null) {
                    FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    Object obj = message.obj;
                    if (obj != null) {
                        string = (String) obj;
                    }
                    bundle.putString("Message", string);
                    MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
                    this.dialog = messageDialogFragment;
                    messageDialogFragment.setArguments(bundle);
                    FragmentOps fragmentOps = new FragmentOps(supportFragmentManager);
                    // The dialog is added under the tag "progress".
                    fragmentOps.addOp(0, this.dialog, "progress", 1);
                    fragmentOps.execute(true, true);
                    return;
                }
                return;
            }
            if (i != 2) {
                return;
            }
            MessageDialogFragment messageDialogFragment2 = this.dialog;
            if (messageDialogFragment2 != null) {
                // dismissAllowingStateLoss lets the dismissal go through even after the activity
                // has saved its state. Clearing the field allows the next show message to create a
                // new dialog.
                messageDialogFragment2.dismissAllowingStateLoss();
                this.dialog = null;
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.paused) {
            Message message2 = new Message();
            // A copy is stored because the Looper recycles the original Message once handleMessage
            // returns.
            message2.copyFrom(message);
            this.pendingMessages.add(message2);
        } else {
            handleMessageNow(message);
        }
    }
}
