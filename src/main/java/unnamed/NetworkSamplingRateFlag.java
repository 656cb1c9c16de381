/*
 * A CoreUtils subclass whose getDefaultScopes returns the Firebase Performance network-request
 * sampling-rate key. instance is a static slot left unset here.
 */
package unnamed;

public final class NetworkSamplingRateFlag extends CoreUtils {
    public static NetworkSamplingRateFlag instance;

    @Override
    public final String getDefaultScopes() {
        return "com.google.firebase.perf.NetworkRequestSamplingRate";
    }
}
