// Stand-in for xUtils' DbManagerImpl: SQLiteOpenHelper underneath; a table is made when its class is first
// used; the upgrade listener runs when the version rises (without one, the tables are dropped, as xUtils does).
package org.xutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

public final class DbManagerImpl implements DbManager {
    private final DaoConfig config;
    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, TableEntity<?>> tables = new HashMap<>();
    private SQLiteDatabase upgrading;
    private boolean closed;

    public DbManagerImpl(Context context, DaoConfig config) {
        this.config = config;
        helper = new SQLiteOpenHelper(context, config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                upgrading = db;
                try {
                    if (config.getDbUpgradeListener() != null) {
                        config.getDbUpgradeListener().onUpgrade(DbManagerImpl.this, oldVersion, newVersion);
                    } else {
                        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
                            List<String> names = new ArrayList<>();
                            while (c.moveToNext()) names.add(c.getString(0));
                            for (String n : names) db.execSQL("DROP TABLE IF EXISTS \"" + n + "\"");
                        }
                    }
                } catch (DbException e) {
                    throw new IllegalStateException(e);
                } finally {
                    upgrading = null;
                }
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                if (config.getDbOpenListener() == null) return;
                upgrading = db;
                try {
                    config.getDbOpenListener().onDbOpened(DbManagerImpl.this);
                } catch (DbException e) {
                    throw new IllegalStateException(e);
                } finally {
                    upgrading = null;
                }
            }
        };
    }

    public boolean isClosed() {
        return closed;
    }

    private SQLiteDatabase db() {
        return upgrading != null ? upgrading : helper.getWritableDatabase();
    }

    private static boolean tableExists(SQLiteDatabase db, String name) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{name})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
                || t == Boolean.class || t == short.class || t == Short.class || t == java.util.Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return "TEXT";
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> TableEntity<T> table(Class<T> type) {
        TableEntity<T> t = (TableEntity<T>) tables.get(type);
        if (t == null) {
            t = new TableEntity<>(type);
            tables.put(type, t);
            SQLiteDatabase db = db();
            if (!tableExists(db, t.getName())) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.getName()).append("\" (");
                boolean first = true;
                for (Field f : t.getColumns()) {
                    if (!first) sql.append(", ");
                    first = false;
                    Column col = f.getAnnotation(Column.class);
                    sql.append('"').append(col.name()).append("\" ").append(sqlType(f.getType()));
                    if (col.isId()) sql.append(t.isAutoGenId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                    else if (!col.property().isEmpty()) sql.append(' ').append(col.property());
                }
                db.execSQL(sql.append(')').toString());
                if (config.getTableCreateListener() != null) config.getTableCreateListener().onTableCreated(this, t);
            }
        }
        return t;
    }

    private static void put(ContentValues values, String name, Object v) {
        if (v == null) values.putNull(name);
        else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
        else if (v instanceof java.util.Date) values.put(name, ((java.util.Date) v).getTime());
        else if (v instanceof Double || v instanceof Float) values.put(name, ((Number) v).doubleValue());
        else if (v instanceof Number) values.put(name, ((Number) v).longValue());
        else if (v instanceof byte[]) values.put(name, (byte[]) v);
        else values.put(name, v.toString());
    }

    private <T> ContentValues values(TableEntity<T> t, Object entity, boolean withId) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : t.getColumns()) {
            if (f == t.getId() && !withId) continue;
            put(values, TableEntity.columnName(f), f.get(entity));
        }
        return values;
    }

    private static boolean hasId(TableEntity<?> t, Object entity) throws IllegalAccessException {
        Object v = t.getId().get(entity);
        return v != null && !(t.isAutoGenId() && ((Number) v).longValue() == 0);
    }

    private static void setId(TableEntity<?> t, Object entity, long rowId) throws IllegalAccessException {
        Class<?> type = t.getId().getType();
        t.getId().set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
    }

    @Override
    public void save(Object entity) throws DbException {
        try {
            TableEntity<?> t = table(entity.getClass());
            boolean auto = t.isAutoGenId();
            long row = db().insertOrThrow('"' + t.getName() + '"', null, values(t, entity, !auto));
            if (auto) setId(t, entity, row);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        if (entity instanceof List) { // a list: each of its entities, as xUtils takes them
            for (Object each : (List<?>) entity) saveOrUpdate(each);
            return;
        }
        try {
            TableEntity<?> t = table(entity.getClass());
            if (t.getId() == null || !hasId(t, entity)) {
                save(entity);
                return;
            }
            db().insertWithOnConflict('"' + t.getName() + '"', null, values(t, entity, true), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        TableEntity<?> t = table(entityType);
        db().delete('"' + t.getName() + '"', where == null ? null : where.getSql(), where == null ? null : where.getArgs());
    }

    @Override
    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        TableEntity<?> t = table(entityType);
        if (t.getId() == null) throw new DbException("No id column in " + t.getName());
        delete(entityType, WhereBuilder.b(TableEntity.columnName(t.getId()), "=", idValue));
    }

    @Override
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableEntity<T> t = table(entityType);
        if (t.getId() == null) throw new DbException("No id column in " + t.getName());
        return selector(entityType).where(TableEntity.columnName(t.getId()), "=", idValue).findFirst();
    }

    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, -1);
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) {
        return new Selector<>(this, entityType);
    }

    @Override
    public void addColumn(Class<?> entityType, String column) throws DbException {
        TableEntity<?> t = new TableEntity<>(entityType);
        if (!tableExists(db(), t.getName())) return;
        for (Field f : t.getColumns()) {
            if (TableEntity.columnName(f).equals(column)) {
                db().execSQL("ALTER TABLE \"" + t.getName() + "\" ADD COLUMN \"" + column + "\" " + sqlType(f.getType()));
                return;
            }
        }
        throw new DbException("No column " + column + " in " + entityType.getName());
    }

    <T> List<T> query(Class<T> entityType, WhereBuilder where, int limit) throws DbException {
        TableEntity<T> t = table(entityType);
        List<T> list = new ArrayList<>();
        try (Cursor c = db().query('"' + t.getName() + '"', null, where == null ? null : where.getSql(),
                where == null ? null : where.getArgs(), null, null, null, limit > 0 ? String.valueOf(limit) : null)) {
            while (c.moveToNext()) {
                T entity = entityType.getDeclaredConstructor().newInstance();
                for (Field f : t.getColumns()) {
                    int i = c.getColumnIndex(TableEntity.columnName(f));
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> type = f.getType();
                    if (type == int.class || type == Integer.class) f.set(entity, c.getInt(i));
                    else if (type == long.class || type == Long.class) f.set(entity, c.getLong(i));
                    else if (type == short.class || type == Short.class) f.set(entity, c.getShort(i));
                    else if (type == boolean.class || type == Boolean.class) f.set(entity, c.getInt(i) != 0);
                    else if (type == float.class || type == Float.class) f.set(entity, c.getFloat(i));
                    else if (type == double.class || type == Double.class) f.set(entity, c.getDouble(i));
                    else if (type == byte[].class) f.set(entity, c.getBlob(i));
                    else if (type == java.util.Date.class) f.set(entity, new java.util.Date(c.getLong(i)));
                    else f.set(entity, c.getString(i));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return list;
    }

    @Override
    public void close() {
        closed = true;
        helper.close();
    }
}
