/*
 * DbMigration that deletes leftover SQLite database files from the app's private databases
 * directory; the database connection it receives is not used. For variant 1 the base class gets 7
 * and 8, for any other variant 1 and 2. Variant 0 removes the location database, and every other
 * variant removes the storevisit database, each together with its -shm and -wal companion files.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;

public final class LegacyDbFileCleaner extends DbMigration {
    public final byte variant;
    public final Context context;

    public LegacyDbFileCleaner(Context context, byte b) {
        // Only variant 1 selects the pair 7 and 8; every other byte value, including 0, selects 1
        // and 2.
        super(b == 1 ? 7 : 1, b == 1 ? 8 : 2);
        this.variant = b;
        this.context = context;
    }

    @Override
    public final void migrate(DatabaseConnection databaseConnection) {
        // Only 0 picks the location files here; 1 and any other value reach the storevisit branch.
        switch (this.variant) {
            case 0:
                Context context = this.context;
                File[] fileArr = new File[3];
                String str = context.getApplicationInfo().dataDir;
                // Paths are built from the app's data directory. The -shm and -wal files are
                // SQLite's shared-memory index and write-ahead log for the same database.
                fileArr[0] = new File(StringBuilders.concat(str, "/databases/location"));
                fileArr[1] = new File(StringBuilders.concat(str, "/databases/location-shm"));
                fileArr[2] = new File(StringBuilders.concat(str, "/databases/location-wal"));
                for (File file : (List<File>) ParcelUtils.listOf(fileArr)) {
                    // Files that do not exist are skipped. The result of delete is not checked, so
                    // a failed deletion passes silently.
                    if (file.exists()) {
                        new StringBuilder("deleted past files. ").append(file.getPath());
                        file.delete();
                    }
                }
                return;
            default:
                Context context2 = this.context;
                File[] fileArr2 = new File[3];
                String str2 = context2.getApplicationInfo().dataDir;
                fileArr2[0] = new File(StringBuilders.concat(str2, "/databases/storevisit"));
                fileArr2[1] = new File(StringBuilders.concat(str2, "/databases/storevisit-shm"));
                fileArr2[2] = new File(StringBuilders.concat(str2, "/databases/storevisit-wal"));
                for (File file2 : (List<File>) ParcelUtils.listOf(fileArr2)) {
                    // Same existence check as above: absent files are skipped and delete failures
                    // go unnoticed.
                    if (file2.exists()) {
                        new StringBuilder("deleted past files. ").append(file2.getPath());
                        file2.delete();
                    }
                }
        }
    }
}
