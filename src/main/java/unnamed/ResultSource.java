/*
 * Single-method supplier interface whose implementations return an s78 from provide.
 */
package unnamed;

public interface ResultSource {
    s78 provide();
}
