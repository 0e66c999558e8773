// Stand-in for ActiveAndroid's ActiveAndroid: opens the app's SQLite database that Model classes
// are stored in.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {

    /**
     * The name is fixed here; ActiveAndroid reads it from the manifest's AA_DB_NAME and otherwise
     * uses "Application.db".
     */
    static final String DATABASE_NAME = "activeandroid.db";

    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    // Opens the database of this context's application; tables are made as each model class is
    // first used.
    public static synchronized void initialize(Context context) {
        if (helper != null)
            helper.close();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        TableInfo.forget();
    }

    static synchronized SQLiteDatabase database() {
        if (helper == null)
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        return helper.getWritableDatabase();
    }
}
