package io.github.norratec.hyperisland_kit.models

import kotlinx.serialization.Serializable

/**
 * Step progress information.
 *
 * @property currentStep The current step number.
 * @property totalStep The total number of steps.
 * @property activeColor Optional color string for the current/active step.
 */
@Serializable
data class StepInfo(
    val currentStep: Int,
    val totalStep: Int,
    val activeColor: String? = null
)
