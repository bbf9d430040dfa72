/*
 * Defines the single Room database that holds the holdings_info table and hands out one shared
 * instance. The instance is built from the application context, so no activity is held. The second
 * null check inside synchronized stops two threads from each building a database.
 */
package com.meldatro.apps.scaletradingcalculator.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo
import dao.HoldingDao

@Database(entities = [HoldingsInfo::class], version = 1)
abstract class DatabaseManager : RoomDatabase() {
    abstract val holdingsDao: HoldingDao

    companion object {
        @Volatile
        private var instance: DatabaseManager? = null

        @JvmStatic
        fun getInstance(context: Context): DatabaseManager? =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, DatabaseManager::class.java, "holdings.db")
                    .build().also { instance = it }
            }
    }
}
