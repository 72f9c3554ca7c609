/*
 * Contract for wrappers whose payload is a list of DataContainer items.
 */
package com.belritia.messenger18.sockets.JSON.util;

import java.util.List;

public interface Array_JSON<F extends DataContainer> {
    List<F> getData();
}
