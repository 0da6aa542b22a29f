// Stand-in for xUtils' DbManager: a small ORM on SQLite for classes marked with @Table/@Column.
package org.xutils;

import java.io.Closeable;
import java.util.List;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

public interface DbManager extends Closeable {
    void save(Object entity) throws DbException;

    void saveOrUpdate(Object entity) throws DbException;

    void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException;

    void deleteById(Class<?> entityType, Object idValue) throws DbException;

    <T> T findById(Class<T> entityType, Object idValue) throws DbException;

    <T> List<T> findAll(Class<T> entityType) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    void addColumn(Class<?> entityType, String column) throws DbException;

    interface DbOpenListener {
        void onDbOpened(DbManager db) throws DbException;
    }

    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion) throws DbException;
    }

    interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    class DaoConfig {
        String dbName = "xUtils.db";
        int dbVersion = 1;
        boolean allowTransaction = true;
        DbOpenListener dbOpenListener;
        DbUpgradeListener dbUpgradeListener;
        TableCreateListener tableCreateListener;

        public DaoConfig setDbName(String dbName) { this.dbName = dbName; return this; }
        public DaoConfig setDbVersion(int dbVersion) { this.dbVersion = dbVersion; return this; }
        public DaoConfig setAllowTransaction(boolean allowTransaction) { this.allowTransaction = allowTransaction; return this; }
        public DaoConfig setDbOpenListener(DbOpenListener l) { dbOpenListener = l; return this; }
        public DaoConfig setDbUpgradeListener(DbUpgradeListener l) { dbUpgradeListener = l; return this; }
        public DaoConfig setTableCreateListener(TableCreateListener l) { tableCreateListener = l; return this; }
        public String getDbName() { return dbName; }
        public int getDbVersion() { return dbVersion; }
        public DbOpenListener getDbOpenListener() { return dbOpenListener; }
        public DbUpgradeListener getDbUpgradeListener() { return dbUpgradeListener; }
        public TableCreateListener getTableCreateListener() { return tableCreateListener; }
    }
}
