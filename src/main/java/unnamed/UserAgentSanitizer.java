/*
 * Rewrites the platform part of a user agent. The first match of a fixed pattern is replaced with
 * the device's Android release and model, using a default for each one that is empty.
 */
package unnamed;

import android.os.Build;

import java.util.regex.Matcher;

public final class UserAgentSanitizer {
    public static final RegexWrapper PLATFORM_PATTERN = new RegexWrapper("Linux; Android 10; K");

    public static String sanitizeUserAgent(String userAgent) {
        String release = Build.VERSION.RELEASE;
        String model = Build.MODEL;

        // A non-empty agent is returned unchanged when the build reports neither release nor
        // model.
        if (userAgent.length() != 0 && ((release == null || release.length() == 0) && (model == null || model.length() == 0))) {

            return userAgent;
        }

        if (release == null || release.length() == 0) {
            release = "10";
        }

        if (model == null || model.length() == 0) {
            model = "K";
        }
        String platform = "Linux; Android " + release + "; " + model;
        Matcher matcher = PLATFORM_PATTERN.pattern.matcher(userAgent);
        // quoteReplacement stops any $ or \ in the model text from being read as group references.
        return matcher.replaceFirst(Matcher.quoteReplacement(platform));
    }
}
