/*
 * Opens or creates the database file with the bundled SQLite driver, then writes and reads back
 * the rule named flight. Rule and transition inserts replace rows with the same id, so a second
 * run on one file overwrites them rather than failing.
 */
package com.dalvizo.calendarassistant

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import com.dalvizo.calendarassistant.data.db.AppDatabase
import com.dalvizo.calendarassistant.data.db.entity.EventRuleEntity
import com.dalvizo.calendarassistant.data.db.entity.EventStateEntity
import com.dalvizo.calendarassistant.data.db.entity.EventTransitionEntity
import kotlinx.coroutines.runBlocking

/**
 * Example: opens the database file named by the first argument, stores one rule with two states
 * and a transition between them, and prints what the DAOs read back.
 */
fun main(args: Array<String>) = runBlocking {
    // Falls back to calendar.db, relative to the working directory, when no argument is given.
    val db = Room.databaseBuilder<AppDatabase>(args.firstOrNull() ?: "calendar.db")
        .setDriver(BundledSQLiteDriver())
        .build()
    try {
        db.eventRuleDao().insert(
            EventRuleEntity("flight", "Flight", true, true, "flight", "Find flights", "Name the flight", "{}", "{}", "booked")
        )
        db.eventStateDao().insertAll(
            listOf(
                EventStateEntity("booked", "flight", "Booked", false, "Flight {title} booked"),
                EventStateEntity("boarded", "flight", "Boarded", true, "On board {title}")
            )
        )
        db.eventTransitionDao().insert(
            EventTransitionEntity("board", "flight", "booked", "boarded", "Board", null)
        )
        println(db.eventRuleDao().getById("flight"))
        db.eventStateDao().getByRuleId("flight").forEach(::println)
        db.eventTransitionDao().getByRuleId("flight").forEach(::println)
    } finally {
        // Runs even when an insert or read throws, so the file is closed on every path.
        db.close()
    }
}
