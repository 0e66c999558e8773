// Stand-in for ActiveAndroid's From: the table and WHERE clause of a Select or Delete; arguments are
// bound as SQL parameters.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class From {

    private final Class<? extends Model> table;
    private final boolean delete;
    private String where;
    private Object[] args;

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    // clause uses ? for each of args
    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    // A Select returns the matching rows; a Delete removes them and returns an empty list.
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(table);
        if (delete) {
            info.delete(where, args);
            return new ArrayList<>();
        }
        return info.select(where, args);
    }
}
