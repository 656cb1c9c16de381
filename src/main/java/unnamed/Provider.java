/*
 * Single-method interface through which callers obtain a Database.
 */
package unnamed;

public interface Provider {
    Database database();
}
