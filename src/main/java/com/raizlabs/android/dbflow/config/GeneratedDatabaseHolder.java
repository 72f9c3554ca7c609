package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * Auto-generated holder that FlowManager.init loads by name. The converters are registered first,
 * because the adapters read the Date converter from the holder while the database class builds
 * them.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Boolean.class, new BooleanConverter());
    typeConverters.put(Date.class, new DateConverter());
    new MessengerDatabaseMessengerDatabase_Database(this);
  }
}
