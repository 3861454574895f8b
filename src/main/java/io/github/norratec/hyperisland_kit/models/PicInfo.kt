package io.github.norratec.hyperisland_kit.models

import kotlinx.serialization.Serializable

/**
 * Represents an icon to display.
 *
 * @property pic Identifier of the icon image.
 */
@Serializable
data class PicInfo(
    val pic: String
)
