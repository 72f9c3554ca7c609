// Stand-in for DBFlow 3: a table's SQL, bindings and row loading (the generated _Adapter) plus the writes.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ModelAdapter<T> extends QueryModelAdapter<T> {
    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract BaseProperty getProperty(String name);

    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        return null;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    // The public writes below all end in write(), never in each other, so a subclass that saves
    // children before calling super does it once.
    public void save(T model) {
        write(model, null, BaseModel.Action.SAVE);
    }

    public void save(T model, DatabaseWrapper wrapper) {
        write(model, wrapper, BaseModel.Action.SAVE);
    }

    public void insert(T model) {
        write(model, null, BaseModel.Action.INSERT);
    }

    public void insert(T model, DatabaseWrapper wrapper) {
        write(model, wrapper, BaseModel.Action.INSERT);
    }

    public void update(T model) {
        write(model, null, BaseModel.Action.UPDATE);
    }

    public void update(T model, DatabaseWrapper wrapper) {
        write(model, wrapper, BaseModel.Action.UPDATE);
    }

    public void delete(T model) {
        write(model, null, BaseModel.Action.DELETE);
    }

    public void delete(T model, DatabaseWrapper wrapper) {
        write(model, wrapper, BaseModel.Action.DELETE);
    }

    /**
     * A save updates the row when it exists and inserts it otherwise. An insert leaves out an
     * autoincrement key and hands the new row id to updateAutoIncrement.
     */
    private void write(T model, DatabaseWrapper wrapper, BaseModel.Action action) {
        if (wrapper == null) {
            wrapper = databaseDefinition.getWritableDatabase();
        }
        switch (action) {
            case DELETE:
                changeRows(wrapper, new StringBuilder("DELETE FROM ").append(getTableName()), new ArrayList<>(), model);
                break;
            case UPDATE:
                updateRow(wrapper, model);
                break;
            case SAVE:
                if (exists(model, wrapper) && updateRow(wrapper, model)) {
                    break;
                }
            case INSERT:
                SQLiteStatement statement = wrapper.compileStatement(getInsertStatementQuery(), null);
                try {
                    bindToInsertStatement(new DatabaseStatement(statement), model, 0);
                    updateAutoIncrement(model, statement.executeInsert());
                } finally {
                    statement.close();
                }
        }
        FlowContentObserver.notifyModelChanged(getModelClass(), action, new SQLCondition[]{getPrimaryConditionClause(model)});
    }

    private boolean updateRow(DatabaseWrapper wrapper, T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder sql = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> value : values.valueSet()) {
            sql.append(args.isEmpty() ? "" : ",").append(value.getKey()).append("=?");
            args.add(value.getValue());
        }
        return changeRows(wrapper, sql, args, model) > 0;
    }

    private int changeRows(DatabaseWrapper wrapper, StringBuilder sql, List<Object> args, T model) {
        sql.append(" WHERE ");
        getPrimaryConditionClause(model).appendTo(sql, args);
        SQLiteStatement statement = wrapper.compileStatement(sql.toString(), args);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
