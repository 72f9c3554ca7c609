/*
 * Event class that carries no data, only its type.
 */
package com.belritia.messenger18.ads.busEvents;

public class AdMobLoadedEvent {
}
