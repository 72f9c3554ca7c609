/*
 * An event with no data; its type alone is the signal.
 */
package com.belritia.messenger18.main.profile.me.busEvents;

public class EditProfileEvent {
}
