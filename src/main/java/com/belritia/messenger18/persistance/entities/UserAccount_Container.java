/*
 * Translates between a key-value ModelContainer holding a UserAccount and the UserAccount table's
 * three columns: id, lastSeen and user_uid. The write paths read values out of the container by
 * field name, turn lastSeen into a Long and reduce the user reference to its uid string before
 * binding. The read path does the reverse from a Cursor. The full-row binders put id first and
 * then delegate to the insert binders, so both forms share one order for lastSeen and user_uid.
 * The column type map and the DateConverter set up in the constructor are the only state, and
 * every method shares them.
 */
package com.belritia.messenger18.persistance.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class UserAccount_Container extends ModelContainerAdapter<UserAccount> {

    private final DateConverter global_typeConverterDateConverter;

    public UserAccount_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);

        // Registers the value type expected under each field name in the container; the user field
        // holds a ForeignKeyContainer rather than a User.
        columnMap.put("id", long.class);
        columnMap.put("lastSeen", Date.class);
        columnMap.put("user", ForeignKeyContainer.class);

        // Dates are stored as Long through this converter. Every Date read from or written to the
        // database in this class goes through it.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<UserAccount> getModelClass() {
        return UserAccount.class;
    }

    @Override
    public final String getTableName() {
        return "`UserAccount`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<UserAccount, ?> modelContainer) {


        // Whether the converter returns a Long decides between writing the value and writing an
        // explicit NULL under the lastSeen key.
        Long modelContainerlastSeen = global_typeConverterDateConverter.getDBValue((Date) modelContainer.getValue("lastSeen"));
        if (modelContainerlastSeen != null) {
            values.put(UserAccount_Table.lastSeen.getCursorKey(), modelContainerlastSeen);
        } else {
            values.putNull(UserAccount_Table.lastSeen.getCursorKey());
        }

        // getInstance wraps the stored user value as a User container so its uid can be read by
        // name; only that uid is written, as the user_uid foreign-key column, and a missing user
        // or uid becomes NULL.
        ModelContainer<User, ?> modelContaineruser = modelContainer.getInstance(modelContainer.getValue("user"), User.class);
        if (modelContaineruser != null) {
            String refuseruid = modelContaineruser.getStringValue("uid");
            if (refuseruid != null) {
                values.put(UserAccount_Table.user_uid.getCursorKey(), refuseruid);
            } else {
                values.putNull(UserAccount_Table.user_uid.getCursorKey());
            }

        } else values.putNull("`user_uid`");
    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<UserAccount, ?> modelContainer) {

        // id is written only here; the insert variant leaves it out.
        values.put(UserAccount_Table.id.getCursorKey(), modelContainer.getLngValue("id"));

        bindToInsertValues(values, modelContainer);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<UserAccount, ?> modelContainer, int start) {

        // Positions are offset by start: with start 0, lastSeen binds at 1 and user_uid at 2,
        // while bindToStatement passes 1 so they land at 2 and 3 after id.
        Long modelContainerlastSeen = global_typeConverterDateConverter.getDBValue((Date) modelContainer.getValue("lastSeen"));
        if (modelContainerlastSeen != null) {
            statement.bindLong(1 + start, modelContainerlastSeen);
        } else {
            statement.bindNull(1 + start);
        }

        ModelContainer<User, ?> modelContaineruser = modelContainer.getInstance(modelContainer.getValue("user"), User.class);
        if (modelContaineruser != null) {
            String refuseruid = modelContaineruser.getStringValue("uid");
            if (refuseruid != null) {
                statement.bindString(2 + start, refuseruid);
            } else {
                statement.bindNull(2 + start);
            }

        } else statement.bindNull(2 + start);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<UserAccount, ?> modelContainer) {

        statement.bindLong(1, modelContainer.getLngValue("id"));


        bindToInsertStatement(statement, modelContainer, 1);
    }

    @Override
    public final boolean exists(ModelContainer<UserAccount, ?> modelContainer, DatabaseWrapper wrapper) {
        // An id of zero or below is reported as absent without querying; otherwise a COUNT over
        // the id clause decides.
        return modelContainer.getLngValue("id") > 0 && new Select(Method.count()).from(UserAccount.class).where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<UserAccount, ?> modelContainer) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserAccount_Table.id.eq(modelContainer.getLngValue("id")));
        return clause;
    }

    @Override
    public final UserAccount toModel(ModelContainer<UserAccount, ?> modelContainer) {
        UserAccount model = new UserAccount();

        model.id = modelContainer.getLngValue("id");


        // The container already holds a Date here, because loadFromCursor converts the stored Long
        // on the way in, so no conversion is applied.
        model.lastSeen = (Date) modelContainer.getValue("lastSeen");

        ModelContainer<User, ?> modelContaineruser = modelContainer.getInstance(modelContainer.getValue("user"), User.class);
        if (modelContaineruser != null) {
            // The model gets a new foreign-key container built from the user container, not a
            // loaded User; with no user value the field stays unset.
            model.user = new ForeignKeyContainer<User>(modelContaineruser);
        }

        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<UserAccount, ?> modelContainer) {

        // getColumnIndex returns -1 for a column the cursor lacks; both a missing column and an
        // SQL NULL fall back to putDefault for that field.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            modelContainer.put("id", cursor.getLong(index_id));
        } else {
            modelContainer.putDefault("id");
        }

        int index_lastSeen = cursor.getColumnIndex("lastSeen");
        if (index_lastSeen != -1 && !cursor.isNull(index_lastSeen)) {
            modelContainer.put("lastSeen", global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastSeen)));
        } else {
            modelContainer.putDefault("lastSeen");
        }

        int index_user_uid = cursor.getColumnIndex("user_uid");
        if (index_user_uid != -1 && !cursor.isNull(index_user_uid)) {
            // Only the uid is copied into the foreign-key container; the referenced User row is
            // not queried here.
            ForeignKeyContainer<User> fkContaineruser = new ForeignKeyContainer<>(User.class);
            fkContaineruser.put("uid", cursor.getString(index_user_uid));
            modelContainer.put("user", fkContaineruser);
        } else {
            modelContainer.putDefault("user");
        }
    }

    @Override
    public final ForeignKeyContainer<UserAccount> toForeignKeyContainer(UserAccount model) {
        // The foreign-key container carries just the primary key id, which is all another row
        // needs to reference this account.
        com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer<UserAccount> fkContainer = new ForeignKeyContainer<>(UserAccount.class);

        fkContainer.put(UserAccount_Table.id, model.id);

        return fkContainer;
    }
}
