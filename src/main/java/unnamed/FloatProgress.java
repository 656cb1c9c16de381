/*
 * Read-only view of a float progress value, its maximum and a readiness flag.
 */
package unnamed;

public interface FloatProgress {
    float getProgress();

    float getMaxProgress();

    boolean isReady();
}
