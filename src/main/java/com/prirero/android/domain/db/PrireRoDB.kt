package com.prirero.android.domain.db

import android.content.Context
import android.content.SharedPreferences
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import o.DataAccess

/**
 * The app's Room database (schema version 3: accounts, responses, events, event_locks). Room builds
 * the generated PrireRoDB_Impl, which hands out the DAO.
 */
abstract class PrireRoDB : RoomDatabase() {

    /** The DAO over all four tables. */
    abstract fun prireRoDao(): DataAccess

    /** Empties every table in one transaction, children first so no foreign key is broken. */
    override fun clearAllTables() {
        assertNotMainThread()
        runInTransaction {
            for (table in arrayOf("event_locks", "events", "responses", "accounts")) {
                openHelper.writableDatabase.execSQL("DELETE FROM `$table`")
            }
        }
    }

    companion object {
        private const val PREFS = "prirero_db"

        /** Version 1 to 2: event locks get their own table, deleted with their event. */
        @JvmField
        val MIGRATION_1: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)")
            }
        }

        /** Version 2 to 3: events gain the stream ID3 setting. */
        @JvmField
        val MIGRATION_2: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `events` ADD COLUMN `streamID3Enabled` TEXT NOT NULL DEFAULT '{}'")
            }
        }

        /** Where the database's own settings (its passphrase) are kept. */
        @JvmStatic
        fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }
}
