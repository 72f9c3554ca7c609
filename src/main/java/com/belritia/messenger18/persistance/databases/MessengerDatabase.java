package com.belritia.messenger18.persistance.databases;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Description: This holds all the parameters for the database-- a name and version.
 */
@Database(name = MessengerDatabase.NAME, version = MessengerDatabase.VERSION,
        foreignKeyConstraintsEnforced = true, generatedClassSeparator = "_")
public class MessengerDatabase {

    public static final String NAME = "MessengerDatabase";

    /**
     * DBFlow runs migrations whose version lies between the stored version and this number when
     * this number goes up.
     */
    public static final int VERSION = 8;
}
