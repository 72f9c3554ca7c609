/*
 * Event with no fields; its type alone is the whole signal to subscribers.
 */
package com.belritia.messenger18.sockets.busEvents;

public class SettingsReceivedEvent {}
