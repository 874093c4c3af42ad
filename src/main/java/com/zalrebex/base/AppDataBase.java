/*
 * Declares the Room database, at schema version 1, whose only entity is ItemDB, and gives out one
 * shared instance per process.
 */
package com.zalrebex.base;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {ItemDB.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    private static AppDataBase INSTANCE;

    public abstract ItemDAO userDao();

    // Synchronized so that two first callers cannot build two databases. allowMainThreadQueries
    // lets activities call the DAO directly on the UI thread.
    public static synchronized AppDataBase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "equipo_favorito-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
