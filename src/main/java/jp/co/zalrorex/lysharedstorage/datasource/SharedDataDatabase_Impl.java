/*
 * Supplies the shared-data database's wiring. It builds an invalidation tracker for the
 * "shared_data" table and an open helper from the given config and a schema helper. It reports no
 * auto-migrations and registers PanelConstants with an empty converter list.
 */
package jp.co.zalrorex.lysharedstorage.datasource;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DatabaseConfig;
import unnamed.DatabaseHandle;
import unnamed.DatabaseMigrationCallback;
import unnamed.DatabaseSchemaHelper;
import unnamed.HttpExchange;
import unnamed.PanelConstants;
import unnamed.TableInvalidationTracker;

@SuppressWarnings("unchecked")
public final class SharedDataDatabase_Impl extends SharedDataDatabase {
    @Override
    public final TableInvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker is given no shadow or view tables.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new TableInvalidationTracker(this, shadowTables, viewTables, "shared_data");
    }

    @Override
    public final DatabaseHandle createOpenHelper(DatabaseConfig config) {
        // The two strings are passed unchanged into the migration callback along with the config
        // and schema helper.
        DatabaseMigrationCallback callback = new DatabaseMigrationCallback(config, new DatabaseSchemaHelper(this, (byte) 4), "654f6ccf8b55c1d61fe24fa25be3fd89", "468d27b11e802d9c8fba1c8557424b95");
        Context context = config.context;
        HttpExchange openHelperConfig = new HttpExchange(context, config.name, callback, false, false);
        // The config's factory decides which helper implementation is created from the assembled
        // settings.
        return config.openHelperFactory.create(openHelperConfig);
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // An empty list means no automatic migrations are supplied.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        // PanelConstants is registered as a required converter with no entries.
        converters.put(PanelConstants.class, Collections.emptyList());
        return converters;
    }
}
