/*
 * Builds and runs DBFlow SQLite queries over the messenger's entity tables and returns entities or
 * joined query models. Single lookups end in querySingle, which gives null when no row matches and
 * one row when several do. List lookups end in queryList or queryCustomList. The three
 * HomeGroupJoined queries share one 20-column projection whose aliases (groupLastUpdated,
 * contactLastUpdated, contactLastSeen, mySenderId, gameTimestamp) must stay in step with the names
 * HomeGroupJoined_QueryModelAdapter reads. The class has no fields, so its methods need no call
 * order, and each runs its query on the caller's thread.
 */
package com.belritia.messenger18.persistance.util;

import com.belritia.messenger18.persistance.entities.Contact;
import com.belritia.messenger18.persistance.entities.Contact_Table;
import com.belritia.messenger18.persistance.entities.FbLike;
import com.belritia.messenger18.persistance.entities.FbLike_Table;
import com.belritia.messenger18.persistance.entities.Group;
import com.belritia.messenger18.persistance.entities.GroupMember;
import com.belritia.messenger18.persistance.entities.GroupMember_Table;
import com.belritia.messenger18.persistance.entities.Group_Table;
import com.belritia.messenger18.persistance.entities.Message;
import com.belritia.messenger18.persistance.entities.Message_Table;
import com.belritia.messenger18.persistance.entities.ResendMessage;
import com.belritia.messenger18.persistance.entities.ResendMessage_Table;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState;
import com.belritia.messenger18.persistance.entities.TicTacToeGameState_Table;
import com.belritia.messenger18.persistance.entities.User;
import com.belritia.messenger18.persistance.entities.UserAccount;
import com.belritia.messenger18.persistance.entities.UserAccount_Table;
import com.belritia.messenger18.persistance.entities.User_Table;
import com.belritia.messenger18.persistance.queryModels.ContactUserJoined;
import com.belritia.messenger18.persistance.queryModels.HomeGroupJoined;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * Holds no state; every method builds a fresh query from its arguments alone.
 */
public class DatabaseHelper {

    // SINGLE QUERIES
    /**
     * Gets a single userAccount by uid.
     * @param uid
     */
    public UserAccount getUserAccount ( String uid ) {

        // Matches on the account's user_uid column, not on its numeric id; null when no account
        // has that uid.
        return SQLite.select()
                .from( UserAccount.class )
                .where( UserAccount_Table.user_uid.is( uid ) )
                .querySingle();
    }

    /**
     * Gets user by id.
     * @param uid
     */
    public User getUserById(String uid) {

        // Null when no User row has that uid.
        return SQLite.select()
                .from( User.class )
                .where( User_Table.uid.is(uid) )
                .querySingle();
    }

    /**
     * Gets contact by cid.
     * @param cid
     * @param userAccountId
     */
    public Contact getContactByCid(String cid, long userAccountId) {

        // Both conditions must hold, so a contact with the same cid under another account is not
        // returned.
        return SQLite.select().from( Contact.class )
                .where( Contact_Table.cid.is( cid ) )
                .and( Contact_Table.userAccount_id.is(userAccountId ) )
                .querySingle();
    }

    /**
     * Gets contact by uid.
     * @param uid
     * @param userAccountId
     */
    public Contact getContactByUid ( String uid, long userAccountId ) {
        // Scoped to the account the same way as getContactByCid, but keyed on the contact's
        // user_uid instead of its cid.
        return SQLite.select()
                .from ( Contact.class )
                .where( Contact_Table.user_uid.is( uid ) )
                .and( Contact_Table.userAccount_id.is( userAccountId ) )
                .querySingle();
    }

    /**
     * Gets message by id.
     * @param id
     */
    public Message getMessageById( long id ) {

        // Looks up by the numeric row id; getMessageByMid below uses the string mid instead.
        return SQLite.select()
                .from( Message.class )
                .where( Message_Table.id.eq(id) )
                .querySingle();
    }

    /**
     * Gets message by mid (messageId).
     * @param mid
     */
    public Message getMessageByMid(String mid) {

        // Null when no message has that mid; if several share it, only one is returned.
        return SQLite.select()
                .from( Message.class )
                .where( Message_Table.mid.is(mid) )
                .querySingle();
    }

    // MULTIPLE QUERIES

    /**
     * Gets the contacts of a user account joined with their users.
     */
    public List<ContactUserJoined> getContactsAsUsers( long userAccountId ) {

        // The account filter sits in the ON clause, and for an inner join it drops the same rows a
        // WHERE would. withTable prefixes each uid column with its table name, so Contact.user_uid
        // and User.uid are compared without ambiguity. Contacts that have no matching User row are
        // left out of the list.
        return SQLite.select()
                .from( Contact.class )
                .innerJoin( User.class )
                .on(
                        Contact_Table.userAccount_id.eq(userAccountId)
                        , Contact_Table.user_uid.withTable().eq( User_Table.uid.withTable() )
                )
                .queryCustomList ( ContactUserJoined.class );
    }

    public ContactUserJoined getContactAsUser ( long userAccountId, String uid ) {
        // Adds a uid condition to the join from getContactsAsUsers and keeps a single row. The
        // result is empty when the account has no contact with that uid or the matching User row
        // is absent.
        return SQLite.select()
                .from( Contact.class )
                .innerJoin( User.class )
                .on(
                        Contact_Table.userAccount_id.eq( userAccountId )
                        , Contact_Table.user_uid.withTable().eq( uid )
                        , Contact_Table.user_uid.withTable().eq( User_Table.uid.withTable() )
                )
                .queryCustomSingle(ContactUserJoined.class);
    }

    /**
     * Gets the message group of a contact joined with contact, own member id and game state.
     * @param contactCid
     */
    public HomeGroupJoined getHomeGroupJoinedForContact(String contactCid) {

        // Selects the Group whose contactCid equals the argument and joins it to the Contact with
        // that cid, to the account that owns the group (UC), and to that account's own GroupMember
        // row (GM), whose id comes back as mySenderId. If any inner-join partner is missing, the
        // row is dropped. The game state uses a left outer join, so a group without one still
        // returns, with null game fields. Group and Contact lastUpdated are renamed so they don't
        // collide and so they match the adapter's names. Each NameAlias prefix must equal an .as()
        // table name.
        return SQLite.select(
                Group_Table.id.withTable( NameAlias.builder("G").build() ),
                Group_Table.chatroomId.withTable( NameAlias.builder("G").build() ),
                Group_Table.chatroomCreatedAt.withTable( NameAlias.builder("G").build() ),
                Group_Table.contactCid.withTable( NameAlias.builder("G").build() ),
                Group_Table.avatar.withTable( NameAlias.builder("G").build() ),
                Group_Table.displayName.withTable( NameAlias.builder("G").build() ),
                Group_Table.lastUpdated.as("groupLastUpdated").withTable( NameAlias.builder("G").build() ),
                Group_Table.message_id.withTable( NameAlias.builder("G").build() ),
                Contact_Table.appVersion.withTable( NameAlias.builder("C").build() ),
                Contact_Table.relation.withTable( NameAlias.builder("C").build() ),
                Contact_Table.addedFromFacebook.withTable( NameAlias.builder("C").build() ),
                Contact_Table.onlineStatus.withTable( NameAlias.builder("C").build() ),
                Contact_Table.lastUpdated.as("contactLastUpdated").withTable( NameAlias.builder("C").build() ),
                Contact_Table.lastSeen.as("contactLastSeen").withTable( NameAlias.builder("C").build() ),
                Contact_Table.user_uid.withTable( NameAlias.builder("C").build() ),
                GroupMember_Table.id.as("mySenderId").withTable( NameAlias.builder("GM").build() ),
                TicTacToeGameState_Table.moveCt.withTable( NameAlias.builder("T").build() ),
                TicTacToeGameState_Table.myTurn.withTable( NameAlias.builder("T").build() ),
                TicTacToeGameState_Table.gameOver.withTable( NameAlias.builder("T").build() ),
                TicTacToeGameState_Table.timeStamp.as("gameTimestamp").withTable( NameAlias.builder("T").build() )
        )
                .from(Group.class).as("G")
                .innerJoin(Contact.class).as("C").on(

                        Group_Table.contactCid.eq(contactCid),
                        Group_Table.contactCid.withTable( NameAlias.builder("G").build() )
                                .eq( Contact_Table.cid.withTable( NameAlias.builder("C").build() )))
                .innerJoin(UserAccount.class).as("UC")
                .on(
                        Group_Table.userAccount_id.withTable( NameAlias.builder("G").build() )
                                .eq( UserAccount_Table.id.withTable( NameAlias.builder("UC").build() ) )
                )
                .innerJoin( GroupMember.class ).as("GM")
                .on(
                        Group_Table.id.withTable( NameAlias.builder("G").build() )
                                .eq( GroupMember_Table.group_id.withTable( NameAlias.builder("GM").build() ) ),
                        GroupMember_Table.user_uid.withTable( NameAlias.builder("GM").build() )
                                .eq( UserAccount_Table.user_uid.withTable( NameAlias.builder("UC").build() ))
                )
                .leftOuterJoin( TicTacToeGameState.class ).as("T")
                .on(
                        Group_Table.id.withTable( NameAlias.builder("G").build() )
                                .eq( TicTacToeGameState_Table.group_id.withTable( NameAlias.builder("T").build() ) )
                )
                .queryCustomSingle(HomeGroupJoined.class);
    }

    /**
     * Returns one row for each group of the account that has a matching contact and its own
     * GroupMember row, using the same projection as getHomeGroupJoinedForContact. Here UC is
     * pinned to the account by id rather than joined through the group, and G.userAccount_id is
     * filtered in the Contact join, so both conditions point at the same account. A group that
     * matches several own-member or game-state rows appears once per match; groups with no game
     * state still appear, with null game columns.
     */
    public List<HomeGroupJoined> getHomeGroupJoinedList(long userAccountId) {

        return SQLite.select(
                Group_Table.id.withTable( NameAlias.builder("G").build() ),
                Group_Table.chatroomId.withTable( NameAlias.builder("G").build() ),
                Group_Table.chatroomCreatedAt.withTable( NameAlias.builder("G").build() ),
                Group_Table.contactCid.withTable( NameAlias.builder("G").build() ),
                Group_Table.avatar.withTable( NameAlias.builder("G").build() ),
                Group_Table.displayName.withTable( NameAlias.builder("G").build() ),
                Group_Table.lastUpdated.as("groupLastUpdated").withTable( NameAlias.builder("G").build() ),
                Group_Table.message_id.withTable( NameAlias.builder("G").build() ),
                Contact_Table.appVersion.withTable( NameAlias.builder("C").build() ),
                Contact_Table.relation.withTable( NameAlias.builder("C").build() ),
                Contact_Table.addedFromFacebook.withTable( NameAlias.builder("C").build() ),
                Contact_Table.onlineStatus.withTable( NameAlias.builder("C").build() ),
                Contact_Table.lastUpdated.as("contactLastUpdated").withTable( NameAlias.builder("C").build() ),
                Contact_Table.lastSeen.as("contactLastSeen").withTable( NameAlias.builder("C").build() ),
                Contact_Table.user_uid.withTable( NameAlias.builder("C").build() ),
                GroupMember_Table.id.as("mySenderId").withTable( NameAlias.builder("GM").build() ),
                TicTacToeGameState_Table.moveCt.withTable( NameAlias.builder("T").build() ),
                TicTacToeGameState_Table.myTurn.withTable( NameAlias.builder("T").build() ),
                TicTacToeGameState_Table.gameOver.withTable( NameAlias.builder("T").build() ),
                TicTacToeGameState_Table.timeStamp.as("gameTimestamp").withTable( NameAlias.builder("T").build() )
        )
        .from(Group.class).as("G")
        .innerJoin(Contact.class).as("C").on(

                Group_Table.userAccount_id.withTable( NameAlias.builder("G").build() )
                        .eq( userAccountId ),
                Group_Table.contactCid.withTable( NameAlias.builder("G").build() )
                        .eq( Contact_Table.cid.withTable( NameAlias.builder("C").build() ) ))
        .innerJoin(UserAccount.class).as("UC")
                .on(
                        UserAccount_Table.id.withTable( NameAlias.builder("UC").build() )
                                .eq( userAccountId )

                )
        .innerJoin( GroupMember.class ).as("GM")
                .on(
                        Group_Table.id.withTable( NameAlias.builder("G").build() )
                                .eq( GroupMember_Table.group_id.withTable( NameAlias.builder("GM").build() ) ),
                        GroupMember_Table.user_uid.withTable( NameAlias.builder("GM").build() )
                                .eq( UserAccount_Table.user_uid.withTable( NameAlias.builder("UC").build() ) )

                )
        .leftOuterJoin( TicTacToeGameState.class ).as("T")
                .on(
                        Group_Table.id.withTable( NameAlias.builder("G").build() )
                                .eq( TicTacToeGameState_Table.group_id.withTable( NameAlias.builder("T").build() ) )
                )

        .queryCustomList(HomeGroupJoined.class);
    }

    /**
     * The same query as getHomeGroupJoinedList with one extra condition in the Contact join: only
     * contacts whose relation column equals 1 are kept, so every model returned has relation 1.
     */
    public List<HomeGroupJoined> getContactsAsHomeGroup(long userAccountId) {

        return SQLite.select(
                Group_Table.id.withTable( NameAlias.builder("G").build() ),
                Group_Table.chatroomId.withTable( NameAlias.builder("G").build() ),
                Group_Table.chatroomCreatedAt.withTable( NameAlias.builder("G").build() ),
                Group_Table.contactCid.withTable( NameAlias.builder("G").build() ),
                Group_Table.avatar.withTable( NameAlias.builder("G").build() ),
                Group_Table.displayName.withTable( NameAlias.builder("G").build() ),
                Group_Table.lastUpdated.as("groupLastUpdated").withTable( NameAlias.builder("G").build() ),
                Group_Table.message_id.withTable( NameAlias.builder("G").build() ),
                Contact_Table.appVersion.withTable(NameAlias.builder("C").build()),
                Contact_Table.relation.withTable(NameAlias.builder("C").build()),
                Contact_Table.addedFromFacebook.withTable(NameAlias.builder("C").build()),
                Contact_Table.onlineStatus.withTable(NameAlias.builder("C").build()),
                Contact_Table.lastUpdated.as("contactLastUpdated").withTable(NameAlias.builder("C").build()),
                Contact_Table.lastSeen.as("contactLastSeen").withTable(NameAlias.builder("C").build()),
                Contact_Table.user_uid.withTable(NameAlias.builder("C").build()),
                GroupMember_Table.id.as("mySenderId").withTable( NameAlias.builder("GM").build() ),
                TicTacToeGameState_Table.moveCt.withTable( NameAlias.builder("T").build() ),
                TicTacToeGameState_Table.myTurn.withTable( NameAlias.builder("T").build() ),
                TicTacToeGameState_Table.gameOver.withTable( NameAlias.builder("T").build() ),
                TicTacToeGameState_Table.timeStamp.as("gameTimestamp").withTable( NameAlias.builder("T").build() )
        )
        .from(Group.class).as("G")
        .innerJoin(Contact.class).as("C").on(
                                Group_Table.userAccount_id.withTable( NameAlias.builder("G").build() )
                                        .eq( userAccountId ),
                                Group_Table.contactCid.withTable( NameAlias.builder("G").build() )
                                        .eq( Contact_Table.cid.withTable( NameAlias.builder("C").build() ) ),
                                Contact_Table.relation.withTable( NameAlias.builder("C").build() )
                                        .eq( 1 ))
        .innerJoin(UserAccount.class).as("UC")
                .on(
                        UserAccount_Table.id.withTable( NameAlias.builder("UC").build() )
                                .eq(userAccountId)

                )
        .innerJoin( GroupMember.class ).as("GM")
                .on(
                        Group_Table.id.withTable( NameAlias.builder("G").build() )
                                .eq( GroupMember_Table.group_id.withTable( NameAlias.builder("GM").build() ) ),
                        GroupMember_Table.user_uid.withTable( NameAlias.builder("GM").build() )
                                .eq( UserAccount_Table.user_uid.withTable( NameAlias.builder("UC").build() ) )
                )

        .leftOuterJoin( TicTacToeGameState.class ).as("T")
                .on(
                        Group_Table.id.withTable( NameAlias.builder("G").build() )
                                .eq( TicTacToeGameState_Table.group_id.withTable( NameAlias.builder("T").build() ) )
                )

        .queryCustomList(HomeGroupJoined.class);
    }

    /**
     * Gets last message from group, ordered by localTime descending.
     * @param groupId
     */
    public Message getLastMessageFromGroup ( long groupId ) {

        // orderBy with false sorts localTime descending, so the single row kept is the message
        // with the latest localTime. The result is null when the group has no messages, and SQLite
        // decides between rows that tie on localTime.
        return SQLite.select()
                .from( Message.class )
                .where( Message_Table.group_id.eq(groupId) )
                .orderBy( Message_Table.localTime, false )
                .querySingle();

    }

    /**
     * Null when no group has that id.
     */
    public Group getGroupById ( long id ) {
        return SQLite.select().from( Group.class )
                .where( Group_Table.id.is(id) )
                .querySingle();
    }

    /**
     * Null when no group has that chatroomId; if several share it, only one is returned.
     */
    public Group getGroupByChatroomId ( String chatroomId ) {
        return SQLite.select().from( Group.class )
                .where( Group_Table.chatroomId.is(chatroomId) )
                .querySingle();
    }

    /**
     * The cid is matched across the groups of all accounts, with no account filter, and one match
     * is returned.
     */
    public Group getGroupForContactCid ( String cid ) {
        return SQLite.select().from( Group.class )
                .where( Group_Table.contactCid.is(cid) )
                .querySingle();
    }

    public ResendMessage getResendMessageByMid ( String mid ) {

       // Null when no ResendMessage row has that mid.
       return SQLite.select()
                .from( ResendMessage.class )
                .where( ResendMessage_Table.mid.is( mid ) )
                .querySingle();
    }

    public List<ResendMessage> getResendGameMessageForGroup(long groupId) {

        // The two where conditions are joined with AND; messageType is compared with the numeric
        // id of the GAME type, so other resend types for the group are left out.
        return SQLite.select()
                .from( ResendMessage.class )
                .where( ResendMessage_Table.groupId.is( groupId ), ResendMessage_Table.messageType.is( ResendMessage.ResendMessageType.GAME.getId() ) )
                .queryList();
    }

    public TicTacToeGameState getTicTacToeGameStateByGroupId( long groupId ) {

        // Looks up by group_id and returns one state, or null when the group has none.
        return SQLite.select()
                .from( TicTacToeGameState.class )
                .where( TicTacToeGameState_Table.group_id.is( groupId ) )
                .querySingle();
    }

    public FbLike getFbLikeById( String facebookId ) {

        // Matches the argument against the string id column of FbLike rather than a numeric key;
        // null when no row has it.
        return SQLite.select()
                .from( FbLike.class )
                .where( FbLike_Table.facebookID.is(facebookId) )
                .querySingle();
    }
}
