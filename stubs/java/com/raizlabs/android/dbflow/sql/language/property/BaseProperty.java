// Stand-in for DBFlow 3: a column, optionally table-qualified and aliased, and the conditions on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

public class BaseProperty implements IProperty {
    private final Class<?> table;
    private final String name;
    private final String qualifier;
    private final String alias;

    protected BaseProperty(Class<?> table, String name) {
        this(table, name, null, null);
    }

    private BaseProperty(Class<?> table, String name, String qualifier, String alias) {
        this.table = table;
        this.name = name;
        this.qualifier = qualifier;
        this.alias = alias;
    }

    public String getCursorKey() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    public BaseProperty withTable() {
        return new BaseProperty(table, name, FlowManager.getTableName(table), alias);
    }

    public BaseProperty withTable(NameAlias tableAlias) {
        return new BaseProperty(table, name, tableAlias.toString(), alias);
    }

    public BaseProperty as(String alias) {
        return new BaseProperty(table, name, qualifier, QueryBuilder.quoteIfNeeded(alias));
    }

    public SQLCondition eq(Object value) {
        return condition("=", value);
    }

    public SQLCondition is(Object value) {
        return condition("=", value);
    }

    public SQLCondition isNot(Object value) {
        return condition("!=", value);
    }

    public SQLCondition greaterThan(Object value) {
        return condition(">", value);
    }

    public SQLCondition lessThan(Object value) {
        return condition("<", value);
    }

    public SQLCondition lessThanOrEq(Object value) {
        return condition("<=", value);
    }

    /**
     * Another column is compared as SQL; a value becomes a bound argument, converted first when a
     * type converter is registered for its class (a Date to its long, a Boolean to 1 or 0).
     */
    private SQLCondition condition(String operator, Object value) {
        // Each value is bound as a ? argument here, whereas a DBFlow 3 condition writes its value
        // into the SQL text as an escaped literal.
        return (sql, args) -> {
            sql.append(this).append(' ').append(operator).append(' ');
            if (value instanceof IProperty) {
                sql.append(value);
            } else {
                TypeConverter converter = value == null ? null : FlowManager.getTypeConverterForClass(value.getClass());
                sql.append('?');
                args.add(converter == null ? value : converter.getDBValue(value));
            }
        };
    }

    @Override
    public String toString() {
        return (qualifier == null ? "" : qualifier + ".") + getCursorKey() + (alias == null ? "" : " AS " + alias);
    }
}
