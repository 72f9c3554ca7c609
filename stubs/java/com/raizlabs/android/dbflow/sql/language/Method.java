// Stand-in for DBFlow 3: COUNT(*) as a selected column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

public class Method extends BaseProperty {
    private Method() {
        super(null, "COUNT(*)");
    }

    public static Method count() {
        return new Method();
    }

    @Override
    public String toString() {
        return "COUNT(*)";
    }
}
