// Stand-in for ActiveAndroid's Delete: `new Delete().from(Model.class)` starts a DELETE query (see From).
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public Delete() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
