/*
 * Empty marker type that carries no data; its class alone is the message.
 */
package com.belritia.messenger18.views.home.busEvents;

public class RefreshContactsEvent {
}
