// Stand-in for DBFlow 3: the key of a related row; load() reads the row when asked.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForeignKeyContainer<T> extends ModelContainer<T, Map<String, Object>> {
    public ForeignKeyContainer(Class<T> table) {
        this(table, new LinkedHashMap<>());
    }

    public ForeignKeyContainer(Class<T> table, Map<String, Object> data) {
        super(table, data);
    }

    public ForeignKeyContainer(ModelContainer<T, ?> container) {
        this(container.table, new LinkedHashMap<>(container.data));
    }

    /**
     * Queries the row on every call; null when no row has this key.
     */
    public T load() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        ConditionGroup key = ConditionGroup.clause();
        for (Map.Entry<String, Object> column : data.entrySet()) {
            key.and(adapter.getProperty(column.getKey()).eq(column.getValue()));
        }
        return SQLite.select().from(table).where(key).querySingle();
    }
}
