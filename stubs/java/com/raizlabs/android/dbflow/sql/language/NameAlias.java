// Stand-in for DBFlow 3: a table alias for Property.withTable; toString gives it quoted.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String name;

    private NameAlias(String name) {
        this.name = name;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    @Override
    public String toString() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    public static class Builder {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public NameAlias build() {
            return new NameAlias(name);
        }
    }
}
