/*
 * Counts successes, skips and archive status updates of one import, all defaulting to zero.
 */
package com.dalvizo.calendarassistant.data.model

data class ImportResult(
    val successCount: Int = 0,
    val skippedCount: Int = 0,
    val archiveStatusUpdateCount: Int = 0
)
