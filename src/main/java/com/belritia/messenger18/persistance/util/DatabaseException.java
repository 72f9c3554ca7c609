/*
 * Checked exception that carries only a message and no cause.
 */
package com.belritia.messenger18.persistance.util;

public class DatabaseException extends Exception {

    public DatabaseException ( String message ) {

        super( message );
    }

}
