/*
 * Declares typed column properties for the UserFbLike table so that queries and the container
 * adapter can refer to columns without raw strings. getProperty normalises a column name by
 * quoting it and maps it to one of the four properties. PROPERTY_CONVERTER exposes that same
 * lookup to content-provider code. getAllColumnProperties lists the columns in the order the
 * statement binder uses.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * Table class that contains the individual {@link IProperty} definitions
 * such that this can be used to generate all queries on the column names.
 */
public final class UserFbLike_Table {
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            // Delegates to getProperty, so an unknown name throws here too rather than returning
            // null.
            return getProperty(name);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        BaseProperty returnProperty;
        // Quoting first lets both forms match, e.g. "id" and "`id`" both become "`id`"; any other
        // name reaches the default branch and throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {  returnProperty = id;  break;}
            case "`user_uid`": {  returnProperty = user_uid;  break;}
            case "`fbLike_facebookID`": {  returnProperty = fbLike_facebookID;  break;}
            case "`createdAt`": {  returnProperty = createdAt;  break;}
            default: {  throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");  }
        }
        return returnProperty;
    }

    public static final IProperty[] getAllColumnProperties() {
        // The order id, user_uid, fbLike_facebookID, createdAt matches bind positions 1 to 4 in
        // bindToStatement.
        return new IProperty[]{
           id, user_uid, fbLike_facebookID, createdAt
        };
    }

    public static final LongProperty id = new LongProperty(UserFbLike.class, "id");

    /**
     * Foreign key column holding the referenced user's uid as a string; fbLike_facebookID below
     * stores FbLike's facebookID the same way.
     */
    public static final Property<String> user_uid = new Property<String>(UserFbLike.class, "user_uid");

    public static final Property<String> fbLike_facebookID = new Property<String>(UserFbLike.class, "fbLike_facebookID");

    /**
     * Typed as Date for queries, although the stored value is the Long produced by the date
     * converter.
     */
    public static final Property<Date> createdAt = new Property<Date>(UserFbLike.class, "createdAt");

}
