/*
 * Pairs an Intent with a new TaskWrapper created for each instance.
 */
package unnamed;

import android.content.Intent;

public final class IntentWrapper {

    public final TaskWrapper task = new TaskWrapper();

    public final Intent intent;

    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }
}
