/*
 * Tests the three DAOs against a real SQLite file in a JUnit temporary directory, opened with the
 * same builder the app uses. Each test goes through withDb, which opens the database, runs a
 * suspend block and closes it, so the file is the only state carried between opens. rule() fills
 * the unchecked fields with fixed text, so whole entities can be compared by equality.
 */
package com.dalvizo.calendarassistant.data

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import com.dalvizo.calendarassistant.data.db.AppDatabase
import com.dalvizo.calendarassistant.data.db.entity.EventRuleEntity
import com.dalvizo.calendarassistant.data.db.entity.EventStateEntity
import com.dalvizo.calendarassistant.data.db.entity.EventTransitionEntity
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class AppDatabaseTest {

    @TempDir
    lateinit var dir: Path

    /**
     * Each call opens the same file path inside dir, and dir is new for every test, so each test
     * starts with empty tables.
     */
    private fun open(): AppDatabase =
        Room.databaseBuilder<AppDatabase>(dir.resolve("calendar.db").toString())
            .setDriver(BundledSQLiteDriver())
            .build()

    private fun rule(id: String, name: String, enabled: Boolean, schedule: Boolean) =
        EventRuleEntity(id, name, enabled, schedule, "tag", "prompt", "title", "{}", "{}", "start")

    /**
     * runBlocking lets the block call the suspend DAO methods. The finally closes the database
     * even when an assertion inside the block fails.
     */
    private fun <T> withDb(block: suspend (AppDatabase) -> T): T {
        val db = open()
        try {
            return runBlocking { block(db) }
        } finally {
            db.close()
        }
    }

    @Test
    fun eventRulesAreStoredSortedFilteredAndRemoved() = withDb { db ->
        val dao = db.eventRuleDao()
        dao.insert(rule("r1", "Zeta", enabled = true, schedule = true))
        dao.insertAll(listOf(rule("r2", "Alpha", true, false), rule("r3", "Mid", false, true)))
        // Same ruleId r1 with REPLACE, so the Zeta row becomes Train and Zeta never appears in
        // getAll.
        dao.insert(rule("r1", "Train", enabled = true, schedule = true))
        // Renames r2 from Alpha to Bus, so sorting by name gives Bus, Mid, Train.
        dao.update(rule("r2", "Bus", enabled = true, schedule = false))

        assertEquals(listOf("Bus", "Mid", "Train"), dao.getAll().map { it.name })
        // r3 is disabled, so only r2 (Bus) and r1 (Train) remain, in name order.
        assertEquals(listOf("r2", "r1"), dao.getEnabled().map { it.ruleId })
        // r2 is enabled but not for the schedule, and r3 is for the schedule but disabled, so only
        // r1 passes both filters.
        assertEquals(listOf("r1"), dao.getEnabledForSchedule().map { it.ruleId })
        assertEquals(rule("r3", "Mid", false, true), dao.getById("r3"))
        assertNull(dao.getById("unknown"))

        // Returns the changed row count, 1 for r3. Once enabled, r3 (Mid) sorts before r1 (Train)
        // in the schedule list.
        assertEquals(1, dao.updateEnabled("r3", true))
        assertEquals(0, dao.updateEnabled("unknown", true))
        assertEquals(listOf("r3", "r1"), dao.getEnabledForSchedule().map { it.ruleId })
        assertEquals(1, dao.delete("r1"))
        // The second delete finds no r1 row and returns 0.
        assertEquals(0, dao.delete("r1"))
        assertEquals(listOf("r2", "r3"), dao.getAll().map { it.ruleId })
    }

    @Test
    fun eventStatesAreKeptPerRule() = withDb { db ->
        val dao = db.eventStateDao()
        dao.insertAll(
            listOf(
                EventStateEntity("s1", "r1", "Booked", false, "Booked {title}"),
                EventStateEntity("s2", "r1", "Boarded", false, "Boarded {title}")
            )
        )
        dao.insert(EventStateEntity("s3", "r2", "Ordered", false, "Ordered"))
        dao.update(EventStateEntity("s2", "r1", "Landed", true, "Landed {title}"))

        assertEquals(EventStateEntity("s2", "r1", "Landed", true, "Landed {title}"), dao.getById("s2"))
        assertEquals(listOf("s1", "s2"), dao.getByRuleId("r1").map { it.stateId })
        assertEquals(setOf("s1", "s2", "s3"), dao.getAll().map { it.stateId }.toSet())
        // Removes both r1 states and leaves s3 of r2.
        assertEquals(2, dao.deleteByRuleId("r1"))
        assertEquals(0, dao.deleteByRuleId("r1"))
        assertEquals(listOf("s3"), dao.getAll().map { it.stateId })
    }

    @Test
    fun eventTransitionsKeepNullAndZeroDelays() = withDb { db ->
        val dao = db.eventTransitionDao()
        dao.insertAll(
            listOf(
                EventTransitionEntity("t1", "r1", "s1", "s2", "Board", null),
                EventTransitionEntity("t2", "r1", "s2", "s3", "Land", 5_000L)
            )
        )
        dao.insert(EventTransitionEntity("t3", "r2", "s1", "s4", "Pick up", 1L))
        // A zero delay is stored and read back as 0, distinct from the null of t1.
        dao.update(EventTransitionEntity("t2", "r1", "s2", "s3", "Land", 0L))

        assertNull(dao.getById("t1")!!.autoTransitionAfterMillis)
        assertEquals(0L, dao.getById("t2")!!.autoTransitionAfterMillis)
        assertEquals(listOf("t1", "t2"), dao.getByRuleId("r1").map { it.transitionId })
        // t3 also starts from s1, but it belongs to r2, so only t1 matches.
        assertEquals(listOf("t1"), dao.getByFromState("r1", "s1").map { it.transitionId })
        assertEquals(3, dao.getAll().size)
        assertEquals(2, dao.deleteByRuleId("r1"))
        assertEquals(listOf("t3"), dao.getAll().map { it.transitionId })
    }

    @Test
    fun databaseFileKeepsRowsAcrossOpens() {
        // The first open writes one row into each table and closes. The second open reads the same
        // file, so the rows must survive the close.
        withDb { db ->
            assertTrue(db.eventRuleDao().getAll().isEmpty())
            db.eventRuleDao().insert(rule("r1", "Flight", true, true))
            db.eventStateDao().insert(EventStateEntity("s1", "r1", "Booked", false, "Booked"))
            // A transition from s1 back to s1 is accepted, since the schema does not forbid it.
            db.eventTransitionDao().insert(EventTransitionEntity("t1", "r1", "s1", "s1", "Again", null))
        }
        withDb { db ->
            assertEquals(rule("r1", "Flight", true, true), db.eventRuleDao().getById("r1"))
            assertEquals(1, db.eventStateDao().getAll().size)
            assertEquals(1, db.eventTransitionDao().getAll().size)
        }
    }
}
