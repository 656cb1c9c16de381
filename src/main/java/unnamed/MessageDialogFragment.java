/*
 * Fragment showing a message dialog that is built once from its arguments and then reused. g0
 * passes the Cancelable argument to i0 and returns the cached DialogBuilder if one exists.
 * Otherwise it builds one for the host activity, caches it and applies the Message argument. f0
 * returns the cache, and H clears it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

public class MessageDialogFragment extends BaseDialogFragment {
    public DialogBuilder dialog = null;

    @Override
    public final void H() {
        this.hasReceiver = true;
        dialog = null;
    }

    @Override
    public final Dialog f0() {
        return this.dialog;
    }

    @Override
    public final Dialog g0(Bundle bundle) {
        // Cancelable falls back to false when the argument is absent.
        i0(this.arguments.getBoolean("Cancelable", false));
        DialogBuilder dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        HostActivity host = n();
        DialogBuilder dialog2 = new DialogBuilder(host, 0);
        dialog2.hostActivity = host;
        this.dialog = dialog2;
        String string = this.arguments.getString("Message");
        TextView textView;
        // The message view only exists once the content is set up; otherwise keep the text for later
        if (dialog2.contentView != null && (textView = dialog2.messageView) != null) {
            textView.setText(string);
        } else {
            dialog2.pendingMessage = string;
        }
        return this.dialog;
    }
}
