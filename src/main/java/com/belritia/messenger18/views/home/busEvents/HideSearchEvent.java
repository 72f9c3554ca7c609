/*
 * Empty marker class with no fields; its type alone is the signal.
 */
package com.belritia.messenger18.views.home.busEvents;

public class HideSearchEvent {
}
