/*
 * Lets kotlinx.serialization store a java.time.LocalDate as a single string value.
 */
package com.dalvizo.calendarassistant.data.model.serializers

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a LocalDate as its ISO date text, such as 2026-12-24, and reads it back.
 */
object LocalDateSerializer : KSerializer<LocalDate> {
    /**
     * With the STRING primitive kind, formats such as JSON write a bare string, not an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }

    /**
     * LocalDate.parse throws DateTimeParseException for text that is not a valid ISO date, such as
     * 2026-13-40. Nothing here catches it.
     */
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())
}
