// Stand-in for DBFlow 3: column values of a row held by name.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

import java.util.Map;

public abstract class ModelContainer<T, DataClass> {
    final Class<T> table;
    final Map<String, Object> data;

    ModelContainer(Class<T> table, Map<String, Object> data) {
        this.table = table;
        this.data = data;
    }

    public Object getValue(String key) {
        return data.get(key);
    }

    public String getStringValue(String key) {
        Object value = getValue(key);
        return value == null ? null : value.toString();
    }

    public Long getLongValue(String key) {
        Object value = getValue(key);
        return value == null ? null : ((Number) value).longValue();
    }

    public long getLngValue(String key) {
        Long value = getLongValue(key);
        return value == null ? 0 : value;
    }

    public Integer getIntegerValue(String key) {
        Object value = getValue(key);
        return value == null ? null : ((Number) value).intValue();
    }

    public int getIntValue(String key) {
        Integer value = getIntegerValue(key);
        return value == null ? 0 : value;
    }

    public Boolean getBooleanValue(String key) {
        return (Boolean) getValue(key);
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    /**
     * Keyed by the bare column name, e.g. "id".
     */
    public void put(BaseProperty property, Object value) {
        String key = property.getCursorKey();
        put(key.substring(1, key.length() - 1), value);
    }

    /**
     * No value; the number getters read it as 0.
     */
    public void putDefault(String key) {
        data.put(key, null);
    }

    /**
     * A related row held in this container is itself a container; anything else gives null.
     */
    @SuppressWarnings("unchecked")
    public <U> ModelContainer<U, ?> getInstance(Object value, Class<U> table) {
        return value instanceof ModelContainer ? (ModelContainer<U, ?>) value : null;
    }
}
