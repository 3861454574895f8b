package io.github.norratec.hyperisland_kit.models

import kotlinx.serialization.Serializable

/**
 * Represents an icon that includes a circular progress bar.
 *
 * @param picInfo The icon to display in the center.
 * @param progressInfo Configuration for the surrounding progress ring.
 */
@Serializable
data class CombinePicInfo(
    val picInfo: PicInfo,
    val progressInfo: CircularProgressInfo
)
