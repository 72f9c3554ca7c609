// Stand-in for DBFlow 3: a long column.
package com.raizlabs.android.dbflow.sql.language.property;

public class LongProperty extends BaseProperty {
    public LongProperty(Class<?> table, String name) {
        super(table, name);
    }
}
