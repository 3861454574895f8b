/*
 * Serializable message that pairs a role string with its text content.
 */
package com.dalvizo.calendarassistant.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ModelMessage(
    val role: String,
    val content: String
)
