/*
 * Declares the Room statements over event_transitions, which EventTransitionDao_Impl runs. insert
 * and insertAll replace a row with the same transitionId, and getById gives null for an unknown
 * id.
 */
package com.dalvizo.calendarassistant.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalvizo.calendarassistant.data.db.entity.EventTransitionEntity

@Dao
interface EventTransitionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transition: EventTransitionEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(transitions: List<EventTransitionEntity>)
    @Update
    suspend fun update(transition: EventTransitionEntity)
    @Query("SELECT * FROM event_transitions WHERE transitionId = :transitionId")
    suspend fun getById(transitionId: String): EventTransitionEntity?

    @Query("SELECT * FROM event_transitions WHERE ruleId = :ruleId ORDER BY fromStateId ASC")
    suspend fun getByRuleId(ruleId: String): List<EventTransitionEntity>

    /**
     * There is no ORDER BY, so row order is not fixed.
     */
    @Query("SELECT * FROM event_transitions")
    suspend fun getAll(): List<EventTransitionEntity>

    /**
     * Needs both ids, because the table does not tie fromStateId to one rule.
     */
    @Query("SELECT * FROM event_transitions WHERE ruleId = :ruleId AND fromStateId = :fromStateId")
    suspend fun getByFromState(ruleId: String, fromStateId: String): List<EventTransitionEntity>

    /**
     * Returns the number of rows removed and leaves event_rules and event_states untouched.
     */
    @Query("DELETE FROM event_transitions WHERE ruleId = :ruleId")
    suspend fun deleteByRuleId(ruleId: String): Int
}
