// Stand-in for xUtils' WhereBuilder: a WHERE clause whose values are bound as parameters.
package org.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    private WhereBuilder append(String joint, String columnName, String op, Object value) {
        if (sql.length() > 0) sql.append(' ').append(joint).append(' ');
        sql.append('"').append(columnName).append("\" ");
        if (value == null && ("=".equals(op) || "==".equals(op))) {
            sql.append("IS NULL");
        } else if (value == null && ("!=".equals(op) || "<>".equals(op))) {
            sql.append("IS NOT NULL");
        } else {
            sql.append(op).append(" ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
        }
        return this;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    public int getWhereItemSize() {
        return args.size();
    }

    public String getSql() {
        return sql.toString();
    }

    public String[] getArgs() {
        String[] a = new String[args.size()];
        for (int i = 0; i < a.length; i++) a[i] = String.valueOf(args.get(i));
        return a;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
