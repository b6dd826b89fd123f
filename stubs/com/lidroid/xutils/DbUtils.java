/* Stands in for xUtils 2's DbUtils (com.lidroid.xutils, not served): a small object store over SQLite for the old DAOs.
 * An entity is a plain class with a long (or int) "id" key; its other instance fields of plain types (text, numbers,
 * booleans, dates) are the columns of a table named after the class, made on first use. Values go in as parameters. */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private String dbDir;
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext();
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbDir(String dbDir) {
            this.dbDir = dbDir;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase database;
    private final Set<String> tables = new HashSet<>();
    private boolean debug;
    private boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** One instance a database file; an older file version is handed to the upgrade listener first. */
    public static synchronized DbUtils create(DaoConfig config) {
        File file = config.dbDir == null ? config.context.getDatabasePath(config.dbName) : new File(config.dbDir, config.dbName);
        DbUtils db = INSTANCES.get(file.getAbsolutePath());
        if (db == null || !db.database.isOpen()) {
            file.getParentFile().mkdirs();
            db = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
            INSTANCES.put(file.getAbsolutePath(), db);
        }
        int version = db.database.getVersion();
        if (version != config.dbVersion) {
            // With no upgrade listener, an older file keeps its tables and only gets the new
            // version number. xUtils 2 instead drops every table (dropDb) in that case.
            if (version != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(db, version, config.dbVersion);
            }
            db.database.setVersion(config.dbVersion);
        }
        return db;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    // ---- writes

    public void saveBindingId(Object entity) {
        insert(entity, false);
    }

    public void saveAll(List<?> entities) {
        inTransaction(() -> {
            for (Object entity : entities) insert(entity, false);
        });
    }

    /** Replaces the row with the entity's id, or adds one (and sets the id) when it has none. */
    public void saveOrUpdate(Object entity) {
        insert(entity, true);
    }

    public void saveOrUpdateAll(List<?> entities) {
        inTransaction(() -> {
            for (Object entity : entities) insert(entity, true);
        });
    }

    public void delete(Object entity) {
        delete(entity.getClass(), WhereBuilder.b("id", "=", idOf(entity)));
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) {
        Selector selector = Selector.from(entityType).where(whereBuilder);
        String table = table(entityType);
        log("DELETE FROM " + table + " WHERE " + selector.getWhereSql());
        database.delete(table, selector.getWhereSql(), args(selector.getWhereArgs()));
    }

    /** Drops every table of the database. */
    public void dropDb() {
        List<String> names = new ArrayList<>();
        try (Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        for (String name : names) database.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
        tables.clear();
    }

    // ---- reads

    public <T> List<T> findAll(Class<T> entityType) {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) {
        return (List<T>) query(selector, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) {
        List<?> found = query(selector, "1");
        return found.isEmpty() ? null : (T) found.get(0);
    }

    private List<Object> query(Selector selector, String limit) {
        Class<?> type = selector.getEntityType();
        String where = selector.getWhereSql();
        // table() creates a missing table, so querying an entity type that was never saved gives
        // an empty list here, and findFirst gives null. xUtils 2 returns null from findAll when
        // the table does not exist.
        String table = table(type);
        log("SELECT * FROM " + table + (where.isEmpty() ? "" : " WHERE " + where));
        List<Object> result = new ArrayList<>();
        try (Cursor c = database.query(table, null, where.isEmpty() ? null : where, args(selector.getWhereArgs()), null, null, null, limit)) {
            while (c.moveToNext()) result.add(read(type, c));
        }
        return result;
    }

    // ---- the mapping of entities to rows

    private void insert(Object entity, boolean replace) {
        String table = table(entity.getClass());
        ContentValues values = new ContentValues();
        Field idField = null;
        for (Field f : columns(entity.getClass())) {
            Object value = get(f, entity);
            if (f.getName().equals("id")) {
                idField = f;
                if (value == null || ((Number) value).longValue() == 0) continue;
            }
            put(values, f.getName(), value);
        }
        log((replace ? "INSERT OR REPLACE INTO " : "INSERT INTO ") + table + " " + values.keySet());
        // insertOrThrow and replaceOrThrow let SQLite failures escape as unchecked
        // android.database.SQLException. xUtils 2 reports failures as its checked DbException.
        long rowId = replace ? database.replaceOrThrow(table, null, values) : database.insertOrThrow(table, null, values);
        if (idField != null && !values.containsKey("id")) {
            set(idField, entity, idField.getType() == int.class || idField.getType() == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
    }

    private Object read(Class<?> type, Cursor c) {
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (Field f : columns(type)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) continue;
                Class<?> t = f.getType();
                Object value;
                if (t == String.class) value = c.getString(i);
                else if (t == int.class || t == Integer.class) value = c.getInt(i);
                else if (t == long.class || t == Long.class) value = c.getLong(i);
                else if (t == boolean.class || t == Boolean.class) value = c.getInt(i) != 0;
                else if (t == float.class || t == Float.class) value = c.getFloat(i);
                else if (t == double.class || t == Double.class) value = c.getDouble(i);
                else value = new Date(c.getLong(i));
                set(f, entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
    }

    private String table(Class<?> type) {
        String name = type.getName().replace('.', '_').replace('$', '_');
        if (tables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            boolean first = true;
            for (Field f : columns(type)) {
                if (!first) sql.append(", ");
                first = false;
                sql.append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
                if (f.getName().equals("id")) sql.append(" PRIMARY KEY");
            }
            database.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> t = type; t != null && t != Object.class; t = t.getSuperclass()) {
            for (Field f : t.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
                || t == Boolean.class || t == Date.class || t == java.sql.Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) values.putNull(column);
        else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
        else if (value instanceof Date) values.put(column, ((Date) value).getTime());
        else if (value instanceof Double || value instanceof Float) values.put(column, ((Number) value).doubleValue());
        else if (value instanceof Number) values.put(column, ((Number) value).longValue());
        else values.put(column, value.toString());
    }

    private static String[] args(List<Object> values) {
        String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++) {
            Object v = values.get(i);
            args[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : v instanceof Date ? String.valueOf(((Date) v).getTime()) : String.valueOf(v);
        }
        return args;
    }

    private static Object idOf(Object entity) {
        for (Field f : columns(entity.getClass())) if (f.getName().equals("id")) return get(f, entity);
        throw new IllegalArgumentException(entity.getClass().getName() + " has no id");
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object entity, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void inTransaction(Runnable work) {
        if (!allowTransaction) {
            work.run();
            return;
        }
        database.beginTransaction();
        try {
            work.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void log(String sql) {
        if (debug) Log.d("xUtils", sql);
    }
}
