/*
 * Pairs an Intent with an IntentCallback as a RequestBase; both fields are final.
 */
package unnamed;

import android.content.Intent;

public final class IntentRequest implements RequestBase {
    public final IntentCallback callback;
    public final Intent intent;

    public IntentRequest(Intent intent, IntentCallback callback) {
        this.intent = intent;
        this.callback = callback;
    }
}
