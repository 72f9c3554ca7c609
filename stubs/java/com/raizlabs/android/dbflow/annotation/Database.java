// Stand-in for DBFlow 3: names the database; the checked-in _Database class carries the same values.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();

    boolean foreignKeyConstraintsEnforced();

    String generatedClassSeparator();
}
