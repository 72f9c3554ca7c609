/*
 * An event with no fields; only its type carries meaning.
 */
package com.belritia.messenger18.persistance.bussEvents;

public class UpdateMessagesTableEvent {

    public UpdateMessagesTableEvent() {
    }
}
