// Stand-in for DBFlow 3: the type of a table row class, as named in change notifications.
package com.raizlabs.android.dbflow.structure;

public interface Model {
}
