/*
 * Supplies two fixed names for the session sampling rate setting, the Firebase Performance key and
 * a fallback name, through CoreUtils overrides.
 */
package unnamed;

public final class SessionSamplingConfig extends CoreUtils {
    public static SessionSamplingConfig instance;

    @Override
    public final String getDefaultScopes() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getFallbackName() {
        return "sessions_sampling_percentage";
    }
}
