/*
 * Holds the user ID, name and reason for a report, plus an index; the constructors set every field
 * and the getters only read them.
 */
package com.belritia.messenger18.busEvents;

public class UserReportedEvent {
    private int index;
    private String userID;
    private String userName;
    private String reason;

    public UserReportedEvent(String userID, String userName, String reason){
        this.userID = userID;
        this.userName = userName;
        this.reason = reason;
    }

    public UserReportedEvent(int index, String userID, String userName, String reason){
        this(userID, userName, reason);
        this.index = index;
    }

    /**
     * Stays 0 when the three-argument constructor built the event, since int fields default to
     * zero.
     */
    public int getIndex() { return index; }

    public String getUserID(){
        return this.userID;
    }

    public String getUserName(){
        return this.userName;
    }

    public String getReason(){
        return this.reason;
    }
}
