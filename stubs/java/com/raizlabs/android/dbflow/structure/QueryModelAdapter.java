// Stand-in for DBFlow 3: makes instances of a class and fills them from a cursor row (base of ModelAdapter too).
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public abstract class QueryModelAdapter<T> {
    final DatabaseDefinition databaseDefinition;

    public QueryModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract T newInstance();
}
