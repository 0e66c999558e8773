/*
 * Callback taking a sort-or-not flag plus the tag of a view.
 */
package com.raltetor.android.Interfaces;

public interface SortFileList {
    void sortList(boolean doSort, String viewTag);
}
