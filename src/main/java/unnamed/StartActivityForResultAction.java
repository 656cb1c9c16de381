/*
 * Defers launching the stored Intent; execute starts it on the host for a result with request code
 * 2.
 */
package unnamed;

import android.content.Intent;

public final class StartActivityForResultAction extends PendingAction {

    public final Intent intent;
    public final ActivityHost activity;

    public StartActivityForResultAction(ActivityHost activity, Intent intent) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        Intent intent = this.intent;
        this.activity.startActivityForResult(intent, 2);
    }
}
