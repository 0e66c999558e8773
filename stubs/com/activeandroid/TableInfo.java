// Part of the ActiveAndroid stand-in: maps one Model class onto its SQLite table (the @Table name,
// an "id" row id column and one column per @Column field) and runs the queries of com.activeandroid.query.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {

    private static final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private final Class<? extends Model> type;
    private final String tableName;
    private final Map<String, Field> columns = new HashMap<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        tableName = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != Model.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    columns.put(column.name(), field);
                }
            }
        }
    }

    // The mapping of a model class; its table is created on first use.
    public static synchronized TableInfo of(Class<? extends Model> type) {
        // Tables are made on a class's first use here, whereas ActiveAndroid creates every model's
        // table when it creates the database.
        TableInfo info = tables.get(type);
        if (info == null) {
            info = new TableInfo(type);
            info.createTable();
            tables.put(type, info);
        }
        return info;
    }

    // A newly opened database may lack tables made before.
    static synchronized void forget() {
        tables.clear();
    }

    private void createTable() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + quote(tableName)
                + " (" + quote("id") + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> column : columns.entrySet())
            sql.append(", ").append(quote(column.getKey())).append(' ').append(sqlType(column.getValue().getType()));
        sql.append(')');
        ActiveAndroid.database().execSQL(sql.toString());
    }

    // SELECT * with an optional WHERE clause whose ? are bound to args.
    public <T extends Model> List<T> select(String where, Object[] args) {
        String sql = "SELECT * FROM " + quote(tableName) + (where != null ? " WHERE " + where : "");
        Cursor cursor = ActiveAndroid.database().rawQueryWithFactory(new BindingFactory(args), sql, null, null);
        List<T> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext())
                rows.add(this.<T>load(cursor));
        } finally {
            cursor.close();
        }
        return rows;
    }

    // DELETE with an optional WHERE clause whose ? are bound to args.
    public void delete(String where, Object[] args) {
        String sql = "DELETE FROM " + quote(tableName) + (where != null ? " WHERE " + where : "");
        ActiveAndroid.database().execSQL(sql, args != null ? args : new Object[0]);
    }

    // Inserts the model when it has no id yet (and gives it the new one), otherwise updates its row.
    Long save(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : columns.entrySet())
                putValue(values, column.getKey(), column.getValue().get(model));
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        SQLiteDatabase db = ActiveAndroid.database();
        if (model.getId() == null) {
            model.setId(db.insertOrThrow(quote(tableName), null, values));
        } else if (db.update(quote(tableName), values, quote("id") + " = ?", new String[]{String.valueOf(model.getId())}) == 0) {
            values.put(quote("id"), model.getId());
            db.insertOrThrow(quote(tableName), null, values);
        }
        return model.getId();
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> T load(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                int index = cursor.getColumnIndex(column.getKey());
                if (index >= 0)
                    column.getValue().set(model, readValue(cursor, index, column.getValue().getType()));
            }
            return (T) model;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot load " + type.getName(), ex);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class)
            return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class)
            return "REAL";
        // Other types, Date and Model fields among them, are stored as TEXT from toString(), where
        // ActiveAndroid stores a Date as milliseconds and a Model as its id.
        return "TEXT";
    }

    private static void putValue(ContentValues values, String column, Object value) {
        String key = quote(column);
        if (value == null)
            values.putNull(key);
        else if (value instanceof Boolean)
            values.put(key, (Boolean) value ? 1 : 0);
        else if (value instanceof Integer)
            values.put(key, (Integer) value);
        else if (value instanceof Long)
            values.put(key, (Long) value);
        else if (value instanceof Double)
            values.put(key, (Double) value);
        else if (value instanceof Float)
            values.put(key, (Float) value);
        else
            values.put(key, value.toString());
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index))
            return type.isPrimitive() ? (type == boolean.class ? Boolean.FALSE : defaultNumber(type)) : null;
        if (type == int.class || type == Integer.class)
            return cursor.getInt(index);
        if (type == long.class || type == Long.class)
            return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class)
            return cursor.getInt(index) != 0;
        if (type == double.class || type == Double.class)
            return cursor.getDouble(index);
        if (type == float.class || type == Float.class)
            return cursor.getFloat(index);
        return cursor.getString(index);
    }

    private static Object defaultNumber(Class<?> type) {
        if (type == int.class)
            return 0;
        if (type == long.class)
            return 0L;
        if (type == double.class)
            return 0d;
        return 0f;
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    // Binds the query's arguments by type (numbers as numbers), since rawQuery binds only strings.
    private static final class BindingFactory implements SQLiteDatabase.CursorFactory {

        private final Object[] args;

        BindingFactory(Object[] args) {
            this.args = args != null ? args : new Object[0];
        }

        @Override
        public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                int position = i + 1;
                if (arg == null)
                    query.bindNull(position);
                else if (arg instanceof Boolean)
                    query.bindLong(position, (Boolean) arg ? 1 : 0);
                else if (arg instanceof Double || arg instanceof Float)
                    query.bindDouble(position, ((Number) arg).doubleValue());
                else if (arg instanceof Number)
                    query.bindLong(position, ((Number) arg).longValue());
                else if (arg instanceof byte[])
                    query.bindBlob(position, (byte[]) arg);
                else
                    query.bindString(position, arg.toString());
            }
            return new SQLiteCursor(driver, editTable, query);
        }
    }
}
