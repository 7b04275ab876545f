// Stand-in for ActiveAndroid's Model: a row of the table named by the subclass's @Table, its @Column fields
// stored under their column names next to an "Id INTEGER PRIMARY KEY AUTOINCREMENT" column.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    private Long mId = null;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /**
     * Inserts the row when this object has no id yet (and takes the new row's id), else updates
     * the row with its id. Returns the id.
     */
    public Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mId == null) {
            // A failed insert throws here, where ActiveAndroid's insert gives -1; no
            // content-change notification follows, unlike ActiveAndroid.
            mId = db.insertOrThrow(info.getTableName(), null, info.toValues(this));
        } else {
            db.update(info.getTableName(), info.toValues(this), TableInfo.ID + " = ?", new String[]{mId.toString()});
        }
        return mId;
    }
}
