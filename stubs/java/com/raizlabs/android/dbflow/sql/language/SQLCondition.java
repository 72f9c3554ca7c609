// Stand-in for DBFlow 3: a WHERE or ON condition; its values go to args, a ? each.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {
    void appendTo(StringBuilder sql, List<Object> args);
}
