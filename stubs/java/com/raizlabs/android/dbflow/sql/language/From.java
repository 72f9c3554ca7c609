// Stand-in for DBFlow 3: FROM, joins, WHERE, ORDER BY and LIMIT of a query, run with its values as bound arguments.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class From<T> {
    private final Select select;
    private final Class<T> table;
    private String alias;
    private final List<Join> joins = new ArrayList<>();
    private final ConditionGroup where = ConditionGroup.clause();
    private String orderBy;
    private Integer limit;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public From<T> as(String alias) {
        this.alias = alias;
        return this;
    }

    public Join innerJoin(Class<?> table) {
        return new Join("INNER", table);
    }

    public Join leftOuterJoin(Class<?> table) {
        return new Join("LEFT OUTER", table);
    }

    public From<T> where(SQLCondition... conditions) {
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public From<T> and(SQLCondition condition) {
        where.and(condition);
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        orderBy = property + (ascending ? " ASC" : " DESC");
        return this;
    }

    public From<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> queryList() {
        return query(table, false);
    }

    /**
     * Unlike DBFlow, no LIMIT 1 is added here; the query runs unchanged, and the loop reads only
     * its first row.
     */
    public T querySingle() {
        return first(query(table, true));
    }

    public <Q> List<Q> queryCustomList(Class<Q> type) {
        return query(type, false);
    }

    public <Q> Q queryCustomSingle(Class<Q> type) {
        return first(query(type, true));
    }

    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        SQLiteStatement statement = wrapper.compileStatement(toSql(args), args);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    private static <Q> Q first(List<Q> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <Q> List<Q> query(Class<Q> type, boolean single) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        QueryModelAdapter<Q> adapter = FlowManager.getQueryAdapter(type);
        List<Q> rows = new ArrayList<>();
        Cursor cursor = FlowManager.getDatabaseForTable(table).getWritableDatabase().rawQuery(sql, args);
        try {
            while ((!single || rows.isEmpty()) && cursor.moveToNext()) {
                Q row = adapter.newInstance();
                adapter.loadFromCursor(cursor, row);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static String table(Class<?> table, String alias) {
        return FlowManager.getTableName(table) + (alias == null ? "" : " AS " + QueryBuilder.quoteIfNeeded(alias));
    }

    private String toSql(List<Object> args) {
        StringBuilder sql = new StringBuilder().append(select).append(" FROM ").append(table(table, alias));
        for (Join join : joins) {
            sql.append(' ').append(join.type).append(" JOIN ").append(table(join.table, join.alias)).append(" ON ");
            join.on.appendTo(sql, args);
        }
        if (!where.isEmpty()) {
            sql.append(" WHERE ");
            where.appendTo(sql, args);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(limit);
        }
        return sql.toString();
    }

    public class Join {
        private final String type;
        private final Class<?> table;
        private String alias;
        private final ConditionGroup on = ConditionGroup.clause();

        Join(String type, Class<?> table) {
            this.type = type;
            this.table = table;
        }

        public Join as(String alias) {
            this.alias = alias;
            return this;
        }

        public From<T> on(SQLCondition... conditions) {
            for (SQLCondition condition : conditions) {
                on.and(condition);
            }
            joins.add(this);
            return From.this;
        }
    }
}
