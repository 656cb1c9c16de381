/*
 * Routes a received value by kind to a target stored as a KeyEvent.Callback. Kinds 0 and 1 respond
 * to a Configuration or an Intent by marking the host activity's fragment state as not saved; any
 * other kind applies a Typeface to a StyledTextView.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.KeyEvent;

public final class KindedConsumer implements ValueConsumer {
    public final byte kind;
    public final KeyEvent.Callback target;

    public KindedConsumer(KeyEvent.Callback callback, byte b) {
        this.kind = b;
        this.target = callback;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                // The target cast must match the kind: a StyledTextView given kind 0 or 1 throws
                // ClassCastException.
                HostActivity hostActivity = (HostActivity) this.target;
                Configuration configuration = (Configuration) obj;
                hostActivity.fragmentController.noteStateNotSaved();
                return;
            }
            case 1: {
                HostActivity hostActivity = (HostActivity) this.target;
                Intent intent = (Intent) obj;
                hostActivity.fragmentController.noteStateNotSaved();
                return;
            }
            default:
                StyledTextView.access$1301((StyledTextView) this.target, (Typeface) obj);
                return;
        }
    }
}
