// Stand-in for DBFlow 3: base of a class that holds one row of a custom query.
package com.raizlabs.android.dbflow.structure;

public class BaseQueryModel {
}
