/*
 * Holds a single Properties_JSON value through a plain setter and getter, and is typed as a
 * DataContainer so it can serve as socket JSON payload data.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.settings;

import com.belritia.messenger18.rest.JSON.Properties_JSON;
import com.belritia.messenger18.sockets.JSON.util.DataContainer;

public class Settings_JSON implements DataContainer {

    Properties_JSON properties;

    public void setProperties(Properties_JSON properties) {
        this.properties = properties;
    }

    public Properties_JSON getProperties() {
        return properties;
    }
}
