/*
 * Empty marker event, posted once remote configuration has been loaded.
 */
package com.belritia.messenger18.utils.RemoteConfig;

public class RemoteConfigLoadedEvent {
}
