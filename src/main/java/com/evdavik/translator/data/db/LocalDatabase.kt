package com.evdavik.translator.data.db

import android.content.Context
import androidx.room.RoomDatabase
import app.history.data.NotificationDao
import app.history.data.TranslateDao
import app.util.createRoomDatabaseBuilder

/**
 * The app's Room database (tables translate, trlng, definition and notification_table); one
 * instance per process, built on first use.
 */
abstract class LocalDatabase : RoomDatabase() {

    abstract fun translateDao(): TranslateDao

    abstract fun notificationDao(): NotificationDao

    companion object {
        @Volatile
        private var INSTANCE: LocalDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): LocalDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: context.applicationContext
                    .createRoomDatabaseBuilder(LocalDatabase::class.java, "translator.db")
                    .build().also { INSTANCE = it }
            }
        }
    }
}
