/*
 * Holds the typed column properties of the UserAccount table and resolves a column name back to
 * its property. PROPERTY_CONVERTER exposes this lookup to a content provider, and the container
 * adapter uses the properties' cursor keys.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class UserAccount_Table {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String name) {
            return UserAccount_Table.getProperty(name);
        }
    };

    public static final LongProperty id = new LongProperty(UserAccount.class, "id");

    public static final Property<Date> lastSeen = new Property<Date>(UserAccount.class, "lastSeen");

    public static final Property<String> user_uid = new Property<String>(UserAccount.class, "user_uid");

    public static final IProperty[] getAllColumnProperties() {
        // A fresh array is built on each call, in id, lastSeen, user_uid order.
        return new IProperty[] {id, lastSeen, user_uid};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets both id and `id` match the backticked cases; any other name throws
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {

            case "`id`":
                return id;
            case "`lastSeen`":
                return lastSeen;
            case "`user_uid`":
                return user_uid;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");}
    }

}
