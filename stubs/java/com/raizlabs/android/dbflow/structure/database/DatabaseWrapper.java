// Stand-in for DBFlow 3: the open SQLite database; SQL runs here with its values bound as arguments.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public final class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * The caller closes the statement.
     */
    public SQLiteStatement compileStatement(String sql, List<Object> args) {
        SQLiteStatement statement = database.compileStatement(sql);
        if (args != null) {
            new DatabaseStatement(statement).bindAll(args);
        }
        return statement;
    }

    /**
     * The factory binds the arguments by type (rawQuery would bind them all as text).
     */
    public Cursor rawQuery(String sql, List<Object> args) {
        return database.rawQueryWithFactory((db, driver, editTable, query) -> {
            new DatabaseStatement(query).bindAll(args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }
}
