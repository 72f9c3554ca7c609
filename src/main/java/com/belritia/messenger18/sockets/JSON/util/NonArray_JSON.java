/*
 * Contract for wrappers holding one DataContainer; implementers may narrow the return type.
 */
package com.belritia.messenger18.sockets.JSON.util;

public interface NonArray_JSON {
    DataContainer getData();
}
