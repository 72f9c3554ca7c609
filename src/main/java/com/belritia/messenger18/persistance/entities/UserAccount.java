/*
 * Represents an account row that points at its User through a foreign key and owns contacts and
 * groups found by its id. The adapter below loads these lists and carries writes through to them.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;
import java.util.List;

public class UserAccount extends BaseModel {
    /**
     * Auto-increment key, 0 until the row is inserted.
     */
    long id;

    List<Contact> contacts;

    List<Group> groups;

    @NotNull
    ForeignKeyContainer<User> user;

    Date lastSeen;

    public UserAccount() {
    }

    public UserAccount(Date lastSeen) {
        this.lastSeen = lastSeen;
    }

    public List<Contact> getContacts() {
        // Queries by this account's id on each call and caches the result in the field; getGroups
        // works the same way.
        contacts = SQLite.select().from(Contact.class).where(Contact_Table.userAccount_id.is(id)).queryList();
        return contacts;
    }

    public List<Group> getGroups() {
        groups = SQLite.select().from(Group.class).where(Group_Table.userAccount_id.is(id)).queryList();
        return groups;
    }

    public void setLastSeen(Date lastSeen) {
        if (this.lastSeen != null) {
            // Only a later time replaces a stored one; when none is stored, any value is taken.
            if (lastSeen != null && lastSeen.after(this.lastSeen)) {
                this.lastSeen = lastSeen;
            }
        } else {
            this.lastSeen = lastSeen;
        }
    }

    public void setUser(User user) {
        // Keeps only the user's key in a container; getUser loads the full row on demand.
        this.user = FlowManager.getContainerAdapter(User.class).toForeignKeyContainer(user);
    }

    public long getId() {
        return this.id;
    }

    public Date getLastSeen() {
        return lastSeen;
    }

    public User getUser() {
        // Queries the User table on each call; user must be set.
        return this.user.load();
    }

    public String getUid() {
        // Reads the stored key without a query.
        return this.user.getStringValue("uid");
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof UserAccount && ((UserAccount) object).getId() == this.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, so id 5 gives 5.
        return (int) (id ^ (id >>> 32));
    }
}
