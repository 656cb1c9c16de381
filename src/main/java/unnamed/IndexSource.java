/*
 * Exposes a single integer index for implementing types to report.
 */
package unnamed;

public interface IndexSource {
    int index();
}
