package com.belritia.messenger18.sockets.JSON.util;

/**
 * Marker type that declares no methods.
 */
public interface DataContainer {
    //define proper inheritance of EMPTY (DATA object)
}
