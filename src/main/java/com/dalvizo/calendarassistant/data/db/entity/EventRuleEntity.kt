package com.dalvizo.calendarassistant.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An event rule, one row of event_rules. The Booleans are stored as 1 or 0.
 */
@Entity(tableName = "event_rules")
data class EventRuleEntity(
    @PrimaryKey
    val ruleId: String,
    val name: String,
    val isEnabled: Boolean,
    val appliesToSchedule: Boolean,
    val aiTag: String,
    val aiPrompt: String,
    val aiTitlePrompt: String,
    val extractionConfigJson: String,
    val iconSourceJson: String,
    val initialStateId: String
)
