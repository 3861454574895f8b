package io.github.norratec.hyperisland_kit.models

import kotlinx.serialization.Serializable

/**
 * Represents a circular progress bar displayed around an icon.
 *
 * @param progress Percentage of completion (0 to 100).
 * @param colorReach Color of the completed arc segment (e.g., "#00FF00").
 * @param colorUnReach Color of the remaining arc segment (e.g., "#CCCCCC").
 * @param isCCW Draws the progress counter-clockwise if true.
 */
@Serializable
data class CircularProgressInfo(
    val progress: Int,
    val colorReach: String? = null,
    val colorUnReach: String? = null,
    val isCCW: Boolean = false
)
