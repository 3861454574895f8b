package com.dalvizo.calendarassistant.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A state of an event rule, one row of event_states.
 */
@Entity(tableName = "event_states")
data class EventStateEntity(
    @PrimaryKey
    val stateId: String,
    val ruleId: String,
    val name: String,
    val isTerminal: Boolean,
    val displayTemplate: String
)
