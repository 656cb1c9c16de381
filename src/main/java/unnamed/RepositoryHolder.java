/*
 * Builds the database access objects for one AppDatabase at construction, each distinguished by a
 * kind byte passed to its adapter class, and keeps four of them in final fields.
 */
package unnamed;

public final class RepositoryHolder {
    public final AppDatabase database;
    public final InsertStatementAdapter userDao;
    public final TokenDao metadataDao;
    public final CleanupQuery cacheDao;
    public final CleanupQuery sessionDao;

    public RepositoryHolder(AppDatabase roomDatabase) {
        this.database = roomDatabase;
        this.userDao = new InsertStatementAdapter(roomDatabase, (byte) 1);
        this.metadataDao = new TokenDao(roomDatabase, (byte) 0);
        this.cacheDao = new CleanupQuery(roomDatabase, (byte) 2);
        this.sessionDao = new CleanupQuery(roomDatabase, (byte) 3);
        // Created but not kept.
        new CleanupQuery(roomDatabase, (byte) 4);
    }
}
