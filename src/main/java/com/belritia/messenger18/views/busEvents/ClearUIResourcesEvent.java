package com.belritia.messenger18.views.busEvents;

/**
 * Carries no data. Subscribers react to the event type alone.
 */
public class ClearUIResourcesEvent {
    //no initialization of variables for this class
    public ClearUIResourcesEvent() {}
}
