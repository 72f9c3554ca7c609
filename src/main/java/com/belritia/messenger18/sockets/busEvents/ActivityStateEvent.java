/*
 * Pairs an activity class name with a SocketService.ActivityState so the two travel together as
 * one event object. Both fields can be changed through setters, so any code holding the same
 * instance sees later changes. Neither value is checked for null.
 */
package com.belritia.messenger18.sockets.busEvents;

import com.belritia.messenger18.sockets.SocketService;

public class ActivityStateEvent {
    private String activityClassName;
    private SocketService.ActivityState state;

    public ActivityStateEvent(String activityClassName, SocketService.ActivityState state) {
        this.activityClassName = activityClassName;
        this.state = state;
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    public void setActivityClassName(String activityClassName) {
        this.activityClassName = activityClassName;
    }

    public SocketService.ActivityState getState() {
        return state;
    }

    public void setState(SocketService.ActivityState state) {
        this.state = state;
    }
}
