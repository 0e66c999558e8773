/*
 * Maps one row of the CustomNotes table to three public string fields, which ActiveAndroid fills
 * and saves by column name. The getters return the fields as stored, which are null for a note
 * whose fields were never set.
 */
package com.raltetor.android.Models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A note written in the custom document editor, stored with ActiveAndroid. date is the text
 * formatted when the note was saved.
 */
@Table(name = "CustomNotes")
public class CustomNote extends Model {

    @Column(name = "title")
    public String title;

    @Column(name = "description")
    public String description;

    @Column(name = "date")
    public String date;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
