/*
 * Holds the DBFlow column properties of the ResendMessage table and maps column names back to
 * them, so queries and a content provider can refer to columns as typed properties. getProperty
 * quotes the incoming name with backticks when needed before matching, and PROPERTY_CONVERTER
 * delegates to it.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class ResendMessage_Table {

    public static final Property<String> mid = new Property<String>(ResendMessage.class, "mid");

    public static final IntProperty messageType = new IntProperty(ResendMessage.class, "messageType");

    public static final LongProperty groupId = new LongProperty(ResendMessage.class, "groupId");

    public static final Property<Date> created = new Property<Date>(ResendMessage.class, "created");

    /**
     * Lets a DBFlow content provider resolve column names through getProperty, so an unknown name
     * raises the same IllegalArgumentException there.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return ResendMessage_Table.getProperty(name);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        // The name is quoted first, so both mid and `mid` match the case below; any other name
        // falls to the default and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`mid`": {
                return mid;
            }
            case "`messageType`": {
                return messageType;
            }
            case "`groupId`": {
                return groupId;
            }
            case "`created`": {
                return created;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Builds a new array on each call, in the column order mid, messageType, groupId, created.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{mid, messageType, groupId, created};
    }

}
