package com.dalvizo.calendarassistant.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A transition between two states of an event rule, one row of event_transitions. A null
 * autoTransitionAfterMillis means the transition never happens by itself.
 */
@Entity(tableName = "event_transitions")
data class EventTransitionEntity(
    @PrimaryKey
    val transitionId: String,
    val ruleId: String,
    val fromStateId: String,
    val toStateId: String,
    val actionLabel: String,
    val autoTransitionAfterMillis: Long?
)
