/*
 * Carries the message string given at construction, readable through getMsg.
 */
package com.belritia.messenger18.sockets.busEvents;

public class ForceLogoutEvent {

    private String msg;

    public ForceLogoutEvent(String message){
        msg = message;
    }

    public String getMsg() {
        return msg;
    }
}
