// Stand-in for DBFlow 3: marks a NOT NULL column (the checked-in creation queries already hold it).
package com.raizlabs.android.dbflow.annotation;

public @interface NotNull {
    ConflictAction onNullConflict() default ConflictAction.ABORT;
}
