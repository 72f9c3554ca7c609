// Stand-in for DBFlow 3: the selected columns (none means *).
package com.raizlabs.android.dbflow.sql.language;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {
    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    @Override
    public String toString() {
        return "SELECT " + (properties.length == 0 ? "*" : TextUtils.join(", ", properties));
    }
}
