/*
 * Supplies the fallback name of the flag that turns off performance data collection.
 */
package unnamed;

public final class PerformanceCollectionDisabledFlag extends CoreUtils {
    public static PerformanceCollectionDisabledFlag instance;

    @Override
    public final String getFallbackName() {
        return "firebase_performance_collection_deactivated";
    }
}
