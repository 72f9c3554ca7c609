// Stand-in for DBFlow 3: loads GeneratedDatabaseHolder and finds adapters, converters and databases by class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

public final class FlowManager {
    static Context context;
    private static DatabaseHolder holder;

    /**
     * Every call starts afresh: a new holder, so each database opens again with the given context.
     */
    public static void init(FlowConfig config) {
        context = config.context;
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GeneratedDatabaseHolder not found", e);
        }
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.databaseForTable.get(table);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).modelAdapters.get(table);
    }

    /**
     * The adapter that loads rows of a table or of a query model.
     */
    @SuppressWarnings("unchecked")
    public static <T> QueryModelAdapter<T> getQueryAdapter(Class<T> type) {
        DatabaseDefinition database = getDatabaseForTable(type);
        QueryModelAdapter<T> adapter = database.modelAdapters.get(type);
        return adapter != null ? adapter : database.queryModelAdapterMap.get(type);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelContainerAdapter<T> getContainerAdapter(Class<T> table) {
        return getDatabaseForTable(table).modelContainerAdapters.get(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> type) {
        return holder.getTypeConverterForClass(type);
    }
}
