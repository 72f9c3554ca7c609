/*
 * Maps UserFbLike models to the UserFbLike table and back. Writes bind user_uid, fbLike_facebookID
 * and createdAt from the model's foreign-key containers and Date, and the full-row forms put the
 * auto-increment id in front. Reads rebuild those containers from a Cursor that holds only the key
 * columns. The table's creation query makes each user and FbLike pair unique and ignores duplicate
 * inserts. A DateConverter fetched once from the database holder in the constructor converts
 * createdAt in both directions.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class UserFbLike_Adapter extends ModelAdapter<UserFbLike> {

    private final DateConverter global_typeConverterDateConverter;

    public UserFbLike_Adapter( DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);

        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<UserFbLike> getModelClass() {
        return UserFbLike.class;
    }

    @Override
    public final String getTableName() {
        return "`UserFbLike`";
    }

    @Override
    public final void updateAutoIncrement(UserFbLike model, Number id) {
        // Stores the row id generated by an insert into the model, which is what later lets exists
        // and the id clause find the row.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(UserFbLike model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserFbLike_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserFbLike model) {

        // A missing reference and a reference without a uid both end up as NULL in user_uid; the
        // fbLike column below follows the same rule.
        if (model.user != null) {
            if (model.user.getStringValue("uid") != null) {
                values.put(UserFbLike_Table.user_uid.getCursorKey(), model.user.getStringValue("uid"));
            } else {
                values.putNull(UserFbLike_Table.user_uid.getCursorKey());
            }

        } else values.putNull("`user_uid`");

        if (model.fbLike != null) {
            if (model.fbLike.getStringValue("facebookID") != null) {
                values.put(UserFbLike_Table.fbLike_facebookID.getCursorKey(), model.fbLike.getStringValue("facebookID"));
            } else {
                values.putNull(UserFbLike_Table.fbLike_facebookID.getCursorKey());
            }

        } else values.putNull("`fbLike_facebookID`");

        // createdAt is checked for null before conversion, so a null date is stored as SQL NULL.
        Long refcreatedAt = model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null;
        if (refcreatedAt != null) {
            values.put(UserFbLike_Table.createdAt.getCursorKey(), refcreatedAt);
        } else {
            values.putNull(UserFbLike_Table.createdAt.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, UserFbLike model) {

        values.put(UserFbLike_Table.id.getCursorKey(), model.id);

        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserFbLike model, int start) {

        // Positions follow start: 1, 2 and 3 plus start, matching the three placeholders of the
        // insert query when start is 0.
        if (model.user != null) {
            if (model.user.getStringValue("uid") != null) {
                statement.bindString(1 + start, model.user.getStringValue("uid"));
            } else {
                statement.bindNull(1 + start);
            }

        } else statement.bindNull(1 + start);

        if (model.fbLike != null) {
            if (model.fbLike.getStringValue("facebookID") != null) {
                statement.bindString(2 + start, model.fbLike.getStringValue("facebookID"));
            } else {
                statement.bindNull(2 + start);
            }

        } else statement.bindNull(2 + start);

        Long refcreatedAt = model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null;
        if (refcreatedAt != null) {
            statement.bindLong(3 + start, refcreatedAt);
        } else {
            statement.bindNull(3 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserFbLike model) {

        // id takes position 1, and start 1 shifts the other columns to 2 through 4, matching the
        // column order of getCompiledStatementQuery.
        statement.bindLong(1, model.id);


        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // id is left out so SQLite assigns it; the column order matches bindToInsertStatement.
        return "INSERT INTO `UserFbLike`(`user_uid`,`fbLike_facebookID`,`createdAt`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UserFbLike`(`id`,`user_uid`,`fbLike_facebookID`,`createdAt`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // With ON CONFLICT IGNORE, inserting a user and FbLike pair that is already stored keeps
        // the existing row and adds nothing. The referenced table names are looked up through
        // FlowManager each time the query is built.
        return "CREATE TABLE IF NOT EXISTS `UserFbLike`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`user_uid` TEXT,`fbLike_facebookID` TEXT,`createdAt` INTEGER, UNIQUE(`user_uid`,`fbLike_facebookID`) ON CONFLICT IGNORE, FOREIGN KEY(`user_uid`) REFERENCES " + FlowManager.getTableName(User.class) + "(`uid`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`fbLike_facebookID`) REFERENCES " + FlowManager.getTableName(FbLike.class) + "(`facebookID`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UserFbLike model) {

        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            // A missing or NULL id resets to 0, which exists treats as an unsaved row.
            model.id = 0;
        }

        int index_user_uid = cursor.getColumnIndex("user_uid");
        // Unlike id and createdAt, a missing or NULL key column leaves user unchanged instead of
        // clearing it; only the uid is set, and no User is loaded.
        if (index_user_uid != -1 && !cursor.isNull(index_user_uid)) {
            ForeignKeyContainer<User> fkContaineruser = new ForeignKeyContainer<>(User.class);
            fkContaineruser.put("uid", cursor.getString(index_user_uid));
            model.user = fkContaineruser;
        }

        int index_fbLike_facebookID = cursor.getColumnIndex("fbLike_facebookID");
        if (index_fbLike_facebookID != -1 && !cursor.isNull(index_fbLike_facebookID)) {
            ForeignKeyContainer<FbLike> fkContainerfbLike = new ForeignKeyContainer<>(FbLike.class);
            fkContainerfbLike.put("facebookID", cursor.getString(index_fbLike_facebookID));
            model.fbLike = fkContainerfbLike;
        }

        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt));
        } else {
            model.createdAt = null;
        }
    }

    @Override
    public final boolean exists(UserFbLike model, DatabaseWrapper wrapper) {
        // New models keep id 0 until they are inserted, so they are reported absent without a
        // query.
        return model.id > 0 && new Select(Method.count()).from(UserFbLike.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UserFbLike model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Rows are identified by id alone, not by the unique user and FbLike pair.
        clause.and(UserFbLike_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final UserFbLike newInstance() {
        return new UserFbLike();
    }

    @Override
    public final BaseProperty getProperty(String fieldName) {
        return UserFbLike_Table.getProperty(fieldName);
    }
}
