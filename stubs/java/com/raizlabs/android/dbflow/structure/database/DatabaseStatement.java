// Stand-in for DBFlow 3: binds values to the ? of a compiled SQLite statement or query.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

public final class DatabaseStatement {
    private final SQLiteProgram program;

    public DatabaseStatement(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Binds each value by its type: numbers as integers, anything else as text.
     */
    void bindAll(List<Object> values) {
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                bindNull(i + 1);
            } else if (value instanceof Number) {
                bindLong(i + 1, ((Number) value).longValue());
            } else {
                bindString(i + 1, value.toString());
            }
        }
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        program.bindString(index, value);
    }
}
