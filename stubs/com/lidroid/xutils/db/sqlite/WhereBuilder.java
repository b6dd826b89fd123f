/* Stands in for xUtils 2's WhereBuilder (com.lidroid.xutils, not served): the conditions of a DbUtils query or delete,
 * "column op ?" joined with AND, the values kept apart as the statement's parameters. */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    final List<Object> args = new ArrayList<>();

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (sql.length() > 0) sql.append(" AND ");
        sql.append('"').append(columnName).append("\" ").append(op).append(" ?");
        args.add(value);
        return this;
    }

    String sql() {
        return sql.toString();
    }
}
