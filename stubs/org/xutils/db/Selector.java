// Stand-in for xUtils' Selector: a query on one entity table with a WHERE built from where/and/or.
package org.xutils.db;

import java.util.List;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public final class Selector<T> {
    private final DbManagerImpl db;
    private final Class<T> entityType;
    private WhereBuilder where;

    Selector(DbManagerImpl db, Class<T> entityType) {
        this.db = db;
        this.entityType = entityType;
    }

    public Selector<T> where(WhereBuilder whereBuilder) {
        where = whereBuilder;
        return this;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        if (where == null) return where(columnName, op, value);
        where.and(columnName, op, value);
        return this;
    }

    public Selector<T> or(String columnName, String op, Object value) {
        if (where == null) return where(columnName, op, value);
        where.or(columnName, op, value);
        return this;
    }

    public T findFirst() throws DbException {
        List<T> list = db.query(entityType, where, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> findAll() throws DbException {
        return db.query(entityType, where, -1);
    }
}
