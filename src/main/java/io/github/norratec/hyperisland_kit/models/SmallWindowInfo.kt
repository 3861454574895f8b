package io.github.norratec.hyperisland_kit.models

import kotlinx.serialization.Serializable

/**
 * Represents the target page for the small window view.
 *
 * @property targetPage Identifier of the target page.
 */
@Serializable
data class SmallWindowInfo(
    val targetPage: String
)
