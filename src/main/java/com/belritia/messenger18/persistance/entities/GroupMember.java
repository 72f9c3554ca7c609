/*
 * Stores one membership row that links a user to a group, keeping each side as a foreign-key
 * container that holds only its key values. The setters build these containers from full User and
 * Group objects, and the getters load the referenced row again on every call. deleteAndCleanUp may
 * delete the group before it deletes this row.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public class GroupMember extends BaseModel {
    long id;
    /**
     * Neither container is built by the constructor, so getUser and getGroup need the matching
     * setter (or a load from the database) before they are called.
     */
    @NotNull
    ForeignKeyContainer<User> user;

    @NotNull
    ForeignKeyContainer<Group> group;

    public void setId(long id) {
        this.id = id;
    }

    public void setGroup(Group group) {
        this.group = FlowManager.getContainerAdapter(Group.class).toForeignKeyContainer(group);
    }

    public void setUser(User user) {
        this.user = FlowManager.getContainerAdapter(User.class).toForeignKeyContainer(user);
    }

    public long getId() {
        return id;
    }

    public Group getGroup() {
        return group.load();
    }

    public User getUser() {
        return user.load();
    }

    public void deleteAndCleanUp() {
        Group group = getGroup();
        // A member list of size 0 or 1 deletes the group too; a size of 2 or more keeps it.
        if (group != null && group.getMembers().size() < 2) group.delete();
        delete();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashing use only id, so two members that are not yet saved (both id 0)
        // count as equal.
        return o instanceof GroupMember && ((GroupMember) o).getId() == this.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
