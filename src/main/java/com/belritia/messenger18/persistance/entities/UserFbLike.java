/*
 * Model row that links one User to one FbLike and records when the link was made. Both references
 * are held as foreign-key containers produced by each class's container adapter. This lets the uid
 * and facebookID keys be read without loading the referenced rows, while getUser and getFbLike run
 * a load. Equality and hashing rest on those two keys.
 */
package com.belritia.messenger18.persistance.entities;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Date;

public class UserFbLike extends BaseModel {

    long id;

    @NotNull
    ForeignKeyContainer<User> user;

    @NotNull
    ForeignKeyContainer<FbLike> fbLike;

    Date createdAt;

    /**
     * Left empty for the adapter's newInstance, which then fills the fields from a cursor.
     */
    public UserFbLike() {

    }

    public UserFbLike(User user, FbLike fbLike) {
        this.setUser(user);
        this.setFbLike(fbLike);
        // The creation time is stamped when the pair is built, not when it is saved.
        this.createdAt = new Date();
    }

    public void setUser(User user) {
        this.user = FlowManager.getContainerAdapter(User.class).toForeignKeyContainer(user);
    }

    public void setFbLike(FbLike fbLike) {
        this.fbLike = FlowManager.getContainerAdapter(FbLike.class).toForeignKeyContainer(fbLike);
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public User getUser() {
        return user.load();
    }

    public String getUserUid() {
        return user == null ? null : user.getStringValue("uid");
    }

    public FbLike getFbLike() {
        return fbLike.load();
    }

    public String getFbLikeId() {
        return fbLike == null ? null : fbLike.getStringValue("facebookID");
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object obj) {
        // Two links are equal only when both sides have both references set and their uid and
        // facebookID keys match; id and createdAt are ignored.
        return (obj instanceof UserFbLike) && (user != null) && (((UserFbLike) obj).user != null) && (fbLike != null) && (((UserFbLike) obj).fbLike != null) && getUserUid().equals(((UserFbLike) obj).getUserUid()) && getFbLikeId().equals(((UserFbLike) obj).getFbLikeId());
    }

    @Override
    public int hashCode() {
        // Hashing on the facebookID alone stays consistent with equals, since equal links share
        // that key.
        return fbLike != null ? getFbLikeId().hashCode() : 0;
    }
}
