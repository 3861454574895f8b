/*
 * Holds lowercase string constants for event tags, grouped as flight and train, taxi, ticket and
 * food, pickup and sender, and general.
 */
package com.dalvizo.calendarassistant.data.model

object EventTags {
    const val FLIGHT = "flight"
    const val TRAIN = "train"

    const val TAXI = "taxi"
    const val TICKET = "ticket"
    const val FOOD = "food"

    const val PICKUP = "pickup"
    const val SENDER = "sender"

    const val GENERAL = "general"
}
