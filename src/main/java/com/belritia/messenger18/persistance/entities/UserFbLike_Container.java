/*
 * Maps a UserFbLike row between a key-value model container, SQL bind targets (ContentValues or a
 * prepared statement) and a Cursor. The user and fbLike references are stored only by their
 * referenced keys, uid and facebookID, as strings. createdAt passes through a Date converter, so
 * it is a Long in SQL and a Date in the container. The full-row binders write id first and then
 * delegate to the insert binders, which skip id. loadFromCursor fills a container that toModel can
 * then turn into an entity, and exists checks id before running a count query on the primary key.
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

/**
 * Adapter that takes a {@link ModelContainer} and turns it into a {@link UserFbLike} when it's
 * time to execute SQL on a {@link DatabaseWrapper}.
 */
public final class UserFbLike_Container extends ModelContainerAdapter<UserFbLike> {

    /**
     * Set from the holder's converter for Date in the constructor; it turns createdAt into a Long
     * when binding and back into a Date when reading a cursor.
     */
    private final DateConverter dateConverter;

    public UserFbLike_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);


        // Records the type expected for each container key; user and fbLike are held as nested
        // foreign key containers, not as raw column strings.
        columnMap.put("id", long.class);
        columnMap.put("user", ForeignKeyContainer.class);
        columnMap.put("fbLike", ForeignKeyContainer.class);
        columnMap.put("createdAt", java.util.Date.class);

        // The cast requires the holder's converter for Date to be a DateConverter; any other type
        // fails here with a ClassCastException.
        dateConverter = (DateConverter) holder.getTypeConverterForClass(java.util.Date.class);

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
    public final void bindToInsertValues(ContentValues values, ModelContainer<UserFbLike, ?> model) {
        // Resolves the stored user value into a User container; only its uid goes into user_uid,
        // and a missing container or a null uid both write NULL.
        ModelContainer<User, ?> user = model.getInstance(model.getValue("user"), User.class);
        if (user != null) {
            String userColumn = user.getStringValue("uid");
            if (userColumn != null) {
                values.put(UserFbLike_Table.user_uid.getCursorKey(), userColumn);
            } else {
                values.putNull(UserFbLike_Table.user_uid.getCursorKey());
            }
        } else {
            values.putNull("`user_uid`");
        }
        // Same pattern as user: only facebookID from the referenced FbLike is written, and a
        // missing reference writes NULL.
        ModelContainer<FbLike, ?> fbLike = model.getInstance(model.getValue("fbLike"), FbLike.class);
        if (fbLike != null) {
            String fbLikeColumn = fbLike.getStringValue("facebookID");
            if (fbLikeColumn != null) {
                values.put(UserFbLike_Table.fbLike_facebookID.getCursorKey(), fbLikeColumn);
            } else {
                values.putNull(UserFbLike_Table.fbLike_facebookID.getCursorKey());
            }
        } else {
            values.putNull("`fbLike_facebookID`");
        }

        // The converter yields the Long written to createdAt; when it returns null, the column is
        // set to NULL instead.
        Long refDateConverter = this.dateConverter.getDBValue((Date) model.getValue("createdAt"));
        if (refDateConverter != null) {
            values.put(UserFbLike_Table.createdAt.getCursorKey(), refDateConverter);
        } else {
            values.putNull(UserFbLike_Table.createdAt.getCursorKey());
        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<UserFbLike, ?> model) {
        // Only the full-row variant writes id; bindToInsertValues leaves it out, so an insert
        // binds just the three non-id columns.
        values.put(UserFbLike_Table.id.getCursorKey(), model.getLngValue("id"));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<UserFbLike, ?> model, int start) {
        // Parameter positions are offset by start: with start 0 the columns bind at 1, 2 and 3;
        // bindToStatement passes 1, so they shift to 2, 3 and 4 after id.
        ModelContainer<User, ?> user = model.getInstance(model.getValue("user"), User.class);
        if (user != null) {
            String userColumn = user.getStringValue("uid");
            if (userColumn != null) {
                statement.bindString(1 + start, userColumn);
            } else {
                statement.bindNull(1 + start);
            }
        } else {
            statement.bindNull(1 + start);
        }
        ModelContainer<FbLike, ?> fbLike = model.getInstance(model.getValue("fbLike"), FbLike.class);
        if (fbLike != null) {
            String fbLikeColumn = fbLike.getStringValue("facebookID");
            if (fbLikeColumn != null) {
                statement.bindString(2 + start, fbLikeColumn);
            } else {
                statement.bindNull(2 + start);
            }
        } else {
            statement.bindNull(2 + start);
        }

        Long refDateConverter = this.dateConverter.getDBValue((Date) model.getValue("createdAt"));
        if (refDateConverter != null) {
            statement.bindLong(3 + start, refDateConverter);
        } else {
            statement.bindNull(3 + start);
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<UserFbLike, ?> model) {
        // id takes position 1, and start = 1 moves the remaining columns past it, keeping the
        // order id, user_uid, fbLike_facebookID, createdAt.
        statement.bindLong(1, model.getLngValue("id"));
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(ModelContainer<UserFbLike, ?> model, DatabaseWrapper wrapper) {
        // Short-circuits on id: a container whose id is 0 or negative reports false without
        // querying, and only a positive id triggers the count by primary key.
        return model.getLngValue("id") > 0
            && new Select(Method.count()).from(UserFbLike.class)
        .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<UserFbLike, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The primary key is id alone, so every lookup, update or delete built from this clause
        // matches on id only.
        clause.and(UserFbLike_Table.id.eq(model.getLngValue("id")));
        return clause;
    }

    @Override
    public final UserFbLike toModel(ModelContainer<UserFbLike, ?> model) {
        UserFbLike userFbLike = new UserFbLike();

        userFbLike.id = model.getLngValue("id");

        // Each reference is wrapped in a new ForeignKeyContainer; when no container resolves, the
        // entity's field keeps its default null.
        ModelContainer<User, ?> refUser = model.getInstance(model.getValue("user"), User.class);
        if (refUser != null) {
            userFbLike.user = new ForeignKeyContainer<User>(refUser);
        }
        ModelContainer<FbLike, ?> refFbLike = model.getInstance(model.getValue("fbLike"), FbLike.class);
        if (refFbLike != null) {
            userFbLike.fbLike = new ForeignKeyContainer<FbLike>(refFbLike);
        }
        // A missing createdAt value leaves the field null.
        userFbLike.createdAt = (Date) model.getValue("createdAt");

        return userFbLike;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<UserFbLike, ?> model) {
        // getColumnIndex returns -1 for a column the cursor lacks; both that case and a SQL NULL
        // fall through to putDefault, so partial projections still load.
        int idIndex = cursor.getColumnIndex("id");
        if(idIndex != -1 && !cursor.isNull(idIndex)) {
            model.put("id", cursor.getLong(idIndex));
        }else {
            model.putDefault("id");
        }
        int userIndex = cursor.getColumnIndex("user_uid");
        if(userIndex != -1 && !cursor.isNull(userIndex)) {
            // Only the key column is read, so the nested container holds uid alone, not a fully
            // loaded User.
            ForeignKeyContainer<User> refUserUser = new ForeignKeyContainer<User>(User.class);
            refUserUser.put("uid", cursor.getString(userIndex));
            model.put("user", refUserUser);
        }else {
            model.putDefault("user");
        }
        int fbLikeIndex = cursor.getColumnIndex("fbLike_facebookID");
        if(fbLikeIndex != -1 && !cursor.isNull(fbLikeIndex)) {
            ForeignKeyContainer<FbLike> refFbLikeFbLike = new ForeignKeyContainer<FbLike>(FbLike.class);
            refFbLikeFbLike.put("facebookID", cursor.getString(fbLikeIndex));
            model.put("fbLike", refFbLikeFbLike);
        }else {
            model.putDefault("fbLike");
        }
        int createdAtIndex = cursor.getColumnIndex("createdAt");
        if(createdAtIndex != -1 && !cursor.isNull(createdAtIndex)) {
            // The stored Long goes back through the same converter that bindToInsertValues used,
            // giving a Date again.
            model.put("createdAt", dateConverter.getModelValue(cursor.getLong(createdAtIndex)));
        }else {
            model.putDefault("createdAt");
        }

    }

    @Override
    public final ForeignKeyContainer<UserFbLike> toForeignKeyContainer(UserFbLike model) {
        // Only id is copied, because id is the primary key that getPrimaryConditionClause matches
        // on.
        ForeignKeyContainer<UserFbLike> foreignKeyContainer = new ForeignKeyContainer<>(UserFbLike.class);
        foreignKeyContainer.put(UserFbLike_Table.id, model.id);
        return foreignKeyContainer;
    }
}
