/*
 * Declares data access for event_states rows, each linked to a rule by ruleId and ordered by
 * sortOrder within that rule. Inserts overwrite conflicting rows, and deleteByRuleId removes all
 * of a rule's states in one statement and returns how many rows it removed.
 */
package com.dalvizo.calendarassistant.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalvizo.calendarassistant.data.db.entity.EventStateEntity

@Dao
interface EventStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(state: EventStateEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(states: List<EventStateEntity>)
    @Update
    suspend fun update(state: EventStateEntity)
    @Query("SELECT * FROM event_states WHERE stateId = :stateId")
    suspend fun getById(stateId: String): EventStateEntity?

    @Query("SELECT * FROM event_states WHERE ruleId = :ruleId ORDER BY sortOrder ASC")
    suspend fun getByRuleId(ruleId: String): List<EventStateEntity>

    /**
     * Sorting by ruleId first keeps each rule's states together, in sortOrder, so one pass can
     * split them per rule.
     */
    @Query("SELECT * FROM event_states ORDER BY ruleId ASC, sortOrder ASC")
    suspend fun getAll(): List<EventStateEntity>

    @Query("DELETE FROM event_states WHERE ruleId = :ruleId")
    suspend fun deleteByRuleId(ruleId: String): Int
}
