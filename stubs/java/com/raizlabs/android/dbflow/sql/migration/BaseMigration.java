// Stand-in for DBFlow 3: a migration with nothing to prepare.
package com.raizlabs.android.dbflow.sql.migration;

public abstract class BaseMigration implements Migration {
    @Override
    public void onPreMigrate() {
    }
}
