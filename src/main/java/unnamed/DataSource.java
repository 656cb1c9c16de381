/*
 * Four origins a loaded value can come from, ordered from the memory cache to the network.
 */
package unnamed;

public enum DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
