// Stand-in for ActiveAndroid's ActiveAndroid: opens the one SQLite database of the models, loads the type
// serializers named in the manifest meta-data AA_SERIALIZERS (comma-separated class names) and runs transactions.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.serializer.TypeSerializer;

import java.util.HashMap;
import java.util.Map;

public final class ActiveAndroid {
    /**
     * Fixed here; ActiveAndroid takes the name from the AA_DB_NAME meta-data, with Application.db
     * as the default.
     */
    public static final String DATABASE_NAME = "app.db";
    static final String SERIALIZERS_META_DATA = "AA_SERIALIZERS";

    private static SQLiteDatabase database;
    private static final Map<Class<?>, TypeSerializer> serializers = new HashMap<>();

    private ActiveAndroid() {
    }

    /**
     * Opens (creating if needed) the database and loads the serializers. A second call closes the
     * database opened by the first one and starts again; tables are created again on first use.
     */
    public static synchronized void initialize(Context context) {
        // A repeated call closes and reopens the database here, whereas ActiveAndroid ignores a
        // second initialize once it is initialized.
        if (database != null) {
            database.close();
        }
        serializers.clear();
        TableInfo.reset();
        loadSerializers(context);
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return database;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    static synchronized TypeSerializer getSerializer(Class<?> type) {
        return serializers.get(type);
    }

    private static void loadSerializers(Context context) {
        String names;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            names = info.metaData == null ? null : info.metaData.getString(SERIALIZERS_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (names == null) {
            return;
        }
        // Only the classes listed here are registered; ActiveAndroid also registers its built-in
        // serializers for Calendar, java.sql.Date, java.util.Date and File.
        for (String name : names.split(",")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            try {
                TypeSerializer serializer = (TypeSerializer) Class.forName(name).newInstance();
                serializers.put(serializer.getDeserializedType(), serializer);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load type serializer " + name, e);
            }
        }
    }
}
