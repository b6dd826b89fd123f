/* Stands in for xUtils 2's Selector (com.lidroid.xutils, not served): which entity a DbUtils query reads and its conditions. */
package com.lidroid.xutils.db.sqlite;

import java.util.List;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where = new WhereBuilder();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector where(WhereBuilder whereBuilder) {
        where = whereBuilder;
        return this;
    }

    /** Adds a condition; the first one, with no where() before it, is the where. */
    public Selector and(String columnName, String op, Object value) {
        where.and(columnName, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getWhereSql() {
        return where.sql();
    }

    public List<Object> getWhereArgs() {
        return where.args;
    }
}
