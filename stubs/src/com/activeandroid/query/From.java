// Stand-in for ActiveAndroid's From: the table part of a Select or Delete, with where (values bound as parameters),
// orderBy, limit and offset; execute() runs it, count() counts the matching rows.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {
    private final Class<? extends Model> table;
    private final boolean delete;
    private String where;
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;
    private Integer limit;
    private Integer offset;

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    /** Adds a condition; a second call is joined to the first with AND. */
    public From where(String clause, Object... args) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        if (args != null) {
            Collections.addAll(arguments, args);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    public From offset(int offset) {
        this.offset = offset;
        return this;
    }

    /** The matching rows for a Select; a Delete removes them and returns an empty list. */
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(table);
        if (delete) {
            ActiveAndroid.getDatabase().execSQL("DELETE FROM " + info.getTableName() + whereSql(), bindArgs());
            return new ArrayList<>();
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(info.getTableName()).append(whereSql());
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null || offset != null) {
            sql.append(" LIMIT ").append(limit != null ? limit : -1);
        }
        if (offset != null) {
            sql.append(" OFFSET ").append(offset);
        }
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql.toString(), queryArgs());
        return info.load(cursor);
    }

    public int count() {
        TableInfo info = TableInfo.of(table);
        return (int) DatabaseUtils.longForQuery(ActiveAndroid.getDatabase(),
                "SELECT COUNT(*) FROM " + info.getTableName() + whereSql(), queryArgs());
    }

    private String whereSql() {
        return where == null ? "" : " WHERE " + where;
    }

    private Object[] bindArgs() {
        Object[] args = new Object[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = TableInfo.toSqlArgument(arguments.get(i));
        }
        return args;
    }

    /** Query arguments go in as strings; SQLite compares them by the column's affinity. */
    private String[] queryArgs() {
        String[] args = new String[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            Object value = TableInfo.toSqlArgument(arguments.get(i));
            args[i] = value == null ? null : value.toString();
        }
        return args;
    }
}
