// Stand-in for DBFlow 3: marks a migration; the checked-in _Database class registers it.
package com.raizlabs.android.dbflow.annotation;

public @interface Migration {
    Class<?> database();

    int version();
}
