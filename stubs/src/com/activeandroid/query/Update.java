// Stand-in for ActiveAndroid's Update: `new Update(Model.class).set(...).where(...).execute()` runs
// UPDATE <table> SET ... WHERE ..., values bound as parameters.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Update {
    private final Class<? extends Model> table;
    private String set;
    private final List<Object> setArguments = new ArrayList<>();
    private String where;
    private final List<Object> whereArguments = new ArrayList<>();

    public Update(Class<? extends Model> table) {
        this.table = table;
    }

    /**
     * In ActiveAndroid, set returns a separate Set object that carries where and execute; in this
     * stub, Update carries them itself.
     */
    public Update set(String set, Object... args) {
        this.set = set;
        setArguments.clear();
        if (args != null) {
            Collections.addAll(setArguments, args);
        }
        return this;
    }

    public Update where(String where, Object... args) {
        this.where = where;
        whereArguments.clear();
        if (args != null) {
            Collections.addAll(whereArguments, args);
        }
        return this;
    }

    public void execute() {
        TableInfo info = TableInfo.of(table);
        List<Object> all = new ArrayList<>(setArguments);
        all.addAll(whereArguments);
        Object[] args = new Object[all.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = TableInfo.toSqlArgument(all.get(i));
        }
        ActiveAndroid.getDatabase().execSQL("UPDATE " + info.getTableName() + " SET " + set
                + (where == null ? "" : " WHERE " + where), args);
    }
}
