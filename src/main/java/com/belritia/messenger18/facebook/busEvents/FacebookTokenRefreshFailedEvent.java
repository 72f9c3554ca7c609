/*
 * Marker event with no fields, posted when a Facebook token refresh fails.
 */
package com.belritia.messenger18.facebook.busEvents;

public class FacebookTokenRefreshFailedEvent {

}
