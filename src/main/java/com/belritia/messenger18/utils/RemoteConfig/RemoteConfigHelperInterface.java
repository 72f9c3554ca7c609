/*
 * Contract for a component that starts fetching remote configuration values.
 */
package com.belritia.messenger18.utils.RemoteConfig;

public interface RemoteConfigHelperInterface {
    void fetchRemoteValues();
}
