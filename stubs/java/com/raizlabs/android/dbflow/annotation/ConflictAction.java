// Stand-in for DBFlow 3: the conflict actions the entities name.
package com.raizlabs.android.dbflow.annotation;

public enum ConflictAction {
    ROLLBACK, ABORT
}
