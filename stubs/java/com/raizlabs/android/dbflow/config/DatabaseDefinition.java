// Stand-in for DBFlow 3: one SQLite database; creates its tables and runs its migrations via SQLiteOpenHelper.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {
    final Map<Integer, List<Migration>> migrationMap = new HashMap<>();
    final List<Class<?>> models = new ArrayList<>();
    final Map<String, Class<?>> modelTableNames = new HashMap<>();
    final Map<Class<?>, ModelAdapter> modelAdapters = new HashMap<>();
    final Map<Class<?>, ModelContainerAdapter> modelContainerAdapters = new HashMap<>();
    final Map<Class<?>, QueryModelAdapter> queryModelAdapterMap = new HashMap<>();
    private DatabaseWrapper database;

    public abstract Class getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    /**
     * Opens the database on first use. A new file gets every table; an older version gets the
     * missing tables and then the migrations keyed above its version, up to the current one.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        // backupEnabled and areConsistencyChecksEnabled are never consulted here, so no backup
        // copy or integrity check is made, unlike DBFlow.
        if (database == null) {
            database = new DatabaseWrapper(new SQLiteOpenHelper(FlowManager.context,
                    isInMemory() ? null : getDatabaseName(), null, getDatabaseVersion()) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (Class<?> model : models) {
                        db.execSQL(modelAdapters.get(model).getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onCreate(db);
                    DatabaseWrapper wrapper = new DatabaseWrapper(db);
                    for (int version = oldVersion + 1; version <= newVersion; version++) {
                        List<Migration> migrations = migrationMap.get(version);
                        if (migrations != null) {
                            // Unlike DBFlow, no onPostMigrate call follows each migration here.
                            for (Migration migration : migrations) {
                                migration.onPreMigrate();
                                migration.migrate(wrapper);
                            }
                        }
                    }
                }
            }.getWritableDatabase());
        }
        return database;
    }
}
