/*
 * Declares the Room database, with one table per listed entity and one accessor per DAO;
 * AppDatabase_Impl supplies the bodies.
 */
package com.dalvizo.calendarassistant.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dalvizo.calendarassistant.data.db.dao.EventRuleDao
import com.dalvizo.calendarassistant.data.db.dao.EventStateDao
import com.dalvizo.calendarassistant.data.db.dao.EventTransitionDao
import com.dalvizo.calendarassistant.data.db.entity.EventRuleEntity
import com.dalvizo.calendarassistant.data.db.entity.EventStateEntity
import com.dalvizo.calendarassistant.data.db.entity.EventTransitionEntity

/**
 * The database of event rules, their states and their transitions. Open it with
 * Room.databaseBuilder<AppDatabase>(path).setDriver(BundledSQLiteDriver()).build().
 */
@Database(
    entities = [EventRuleEntity::class, EventStateEntity::class, EventTransitionEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * The version 1 here matches the one AppDatabase_Impl passes to RoomOpenDelegate. A table change
 * needs both updated, along with IDENTITY_HASH.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun eventRuleDao(): EventRuleDao
    abstract fun eventStateDao(): EventStateDao
    abstract fun eventTransitionDao(): EventTransitionDao
}
