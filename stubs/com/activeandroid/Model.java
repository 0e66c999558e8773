// Stand-in for ActiveAndroid's Model: a row of the class's @Table, with the row id as getId().
package com.activeandroid;

/**
 * Unlike ActiveAndroid's Model, this one has no delete().
 */
public abstract class Model {

    private Long id;

    // The row id; null until the model is first saved or when it was not loaded from the table.
    public final Long getId() {
        return id;
    }

    void setId(Long id) {
        this.id = id;
    }

    // Inserts the row, or updates it when the model already has an id. Returns the id.
    public final Long save() {
        return TableInfo.of(getClass()).save(this);
    }
}
