/*
 * Holds one Intent: two instances are equal exactly when their intents are equal by the intent's
 * equals, and the hash and the string form also come from the intent.
 */
package unnamed;

import android.content.Intent;

public final class SendLorraraUseCaseParameter {
    public final Intent intent;

    public SendLorraraUseCaseParameter(Intent intent) {
        this.intent = intent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SendLorraraUseCaseParameter)) return false;
        SendLorraraUseCaseParameter that = (SendLorraraUseCaseParameter) o;
        return intent.equals(that.intent);
    }

    @Override
    public int hashCode() {
        return intent.hashCode();
    }

    @Override
    public String toString() {
        return "SendLorraraUseCaseParameter(intent=" + intent + ")";
    }
}
