// Stand-in part of ActiveAndroid (used by Model and the query classes): the table of a Model class, read from its
// @Table and @Column annotations, created with CREATE TABLE IF NOT EXISTS on first use, and the mapping of
// fields to column values and back.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TableInfo {
    static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> infos = new HashMap<>();
    private static final Set<Class<?>> created = new HashSet<>();
    private static int generation;                 // counts initialize calls; a table made before one is not kept

    private final Class<? extends Model> type;
    private final String tableName;
    private final List<Field> fields = new ArrayList<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        this.tableName = table.name();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    /**
     * The table of this class, created in the database if this is its first use since initialize.
     * Only the map work holds the lock: the SQL runs outside it, so a caller that waits for the
     * database (another thread's transaction) holds no lock that the other thread needs.
     */
    public static TableInfo of(Class<? extends Model> type) {
        TableInfo info;
        int seen;
        synchronized (TableInfo.class) {
            info = infos.get(type);
            if (info == null) {
                info = new TableInfo(type);
                infos.put(type, info);
            }
            if (created.contains(type)) {
                return info;
            }
            seen = generation;
        }
        // Each table is created here on its first use by a save or query; ActiveAndroid creates
        // the tables of all model classes when the database is first created.
        ActiveAndroid.getDatabase().execSQL(info.createSql());
        synchronized (TableInfo.class) {
            if (seen == generation) {
                created.add(type);
            }
        }
        return info;
    }

    static synchronized void reset() {
        created.clear();
        generation++;
    }

    public String getTableName() {
        return tableName;
    }

    private String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            Class<?> stored = storedType(field);
            String sqlType = sqlType(stored);
            if (sqlType == null) {
                throw new IllegalStateException("No column type for " + type.getName() + "." + field.getName()
                        + " (" + field.getType().getName() + "): list its TypeSerializer in the meta-data "
                        + ActiveAndroid.SERIALIZERS_META_DATA);
            }
            // Only the column name and type are written; ActiveAndroid also applies @Column
            // constraints such as notNull, unique and length.
            sql.append(", ").append(columnName(field)).append(' ').append(sqlType);
        }
        return sql.append(')').toString();
    }

    private static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    /** The field's own type, or the serialized type when a serializer stands for it. */
    private static Class<?> storedType(Field field) {
        TypeSerializer serializer = ActiveAndroid.getSerializer(field.getType());
        return serializer != null ? serializer.getSerializedType() : field.getType();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class || t.isEnum()) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        // A field whose type is another Model gets null here, so createSql throws; ActiveAndroid
        // stores such a field as an INTEGER column holding the other row's id.
        return null;
    }

    /**
     * A query argument as SQLite takes it: booleans as 1/0, models as their id, enums by name.
     */
    public static Object toSqlArgument(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Model) {
            return ((Model) value).getId();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            String column = columnName(field);
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            TypeSerializer serializer = ActiveAndroid.getSerializer(field.getType());
            if (serializer != null) {
                value = serializer.serialize(value);
            }
            value = toSqlArgument(value);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    /** Builds one object per cursor row; the cursor is closed afterwards. */
    public <T extends Model> List<T> load(Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            int idIndex = cursor.getColumnIndexOrThrow(ID);
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T model = (T) constructor.newInstance();
                model.setId(cursor.getLong(idIndex));
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index < 0) {
                        continue;
                    }
                    TypeSerializer serializer = ActiveAndroid.getSerializer(field.getType());
                    Object value = read(cursor, index, storedType(field));
                    if (serializer != null) {
                        value = serializer.deserialize(value);
                    }
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(model, value);
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        }
        if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        }
        if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        }
        if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        }
        if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? null : s.charAt(0);
        }
        if (t.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) t, cursor.getString(index));
        }
        if (t == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }
}
