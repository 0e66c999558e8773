// Stand-in for ActiveAndroid's Select: new Select().from(Model class)...execute() reads rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {

    /**
     * Always selects all columns; ActiveAndroid's Select also takes column names in its
     * constructor.
     */
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
