// Stand-in for DBFlow 3: a column in a query; its toString is its SQL.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
