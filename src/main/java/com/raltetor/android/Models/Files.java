/*
 * Immutable record of a file's title, absolute path, MIME type, date added and size.
 */
package com.raltetor.android.Models;

public class Files {
    private String file_title, absolute_path, mime_type;
    /**
     * Boxed Longs may hold null; unboxing a null from getDate_added or getFileSize into a long
     * throws NullPointerException.
     */
    private Long date_added, file_size;

    public Files(String file_title, String absolute_path, String mime_type, Long date_added, Long file_size) {
        this.file_title = file_title;
        this.absolute_path = absolute_path;
        this.mime_type = mime_type;
        this.date_added = date_added;
        this.file_size = file_size;
    }

    public String getAbsolute_path() {
        return absolute_path;
    }

    public Long getDate_added() {
        return date_added;
    }

    public Long getFileSize() {
        return file_size;
    }

    public String getFileTitle() {
        return file_title;
    }

    public String getMime_type() {
        return mime_type;
    }
}
