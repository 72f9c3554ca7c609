package com.belritia.messenger18.utils.notifications.busEvents;

/**
 * Event issued when the notification is selected in the system UI.
 */
public class NotificationClickedEvent {
}
