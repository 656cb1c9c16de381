/*
 * Builds an exception from an install error code, wrapping the code in a Status whose message
 * names the error when it is known.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Locale;

public final class InstallErrorException extends yt {
    public InstallErrorException(int i) {
        super(new Status(i, buildMessage(i), null, null));
        // Code 0 is rejected here, but only after super has already built the Status for it.
        if (i == 0) {
            ThrowHelper.throwIllegalArgument("errorCode should not be 0.");
            throw null;
        }
    }

    public InstallErrorException(Status status) {
        super(status);
    }

    private static String buildMessage(int i) {
        Locale locale = Locale.getDefault();
        Integer valueOf = Integer.valueOf(i);

        // Error name followed by a link to its documentation anchor, when both are known.
        String detail = urd.a.containsKey(valueOf) && urd.b.containsKey(valueOf)
                ? urd.a.get(valueOf)
                        + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                        + urd.b.get(valueOf) + ")"
                : "";
        // Example: code 5 with no entry in either map formats as "Install Error(5): " with an
        // empty detail.
        return String.format(locale, "Install Error(%d): %s", valueOf, detail);
    }
}
