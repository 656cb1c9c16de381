/*
 * Declares one accessor that supplies a DatabaseHandle to its callers.
 */
package unnamed;

public interface DatabaseHandleProvider {
	DatabaseHandle getDatabaseHandle();
}
