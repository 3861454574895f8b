/*
 * Checks JSON round trips with the default Json instance. EventFingerprint must write its dates as
 * ISO text and reject invalid ones. ModelMessage must use fixed key names. The island models must
 * rebuild equal values and fall back to defaults for missing fields.
 */
package com.dalvizo.calendarassistant.data

import com.dalvizo.calendarassistant.data.model.EventFingerprint
import com.dalvizo.calendarassistant.data.model.ModelMessage
import io.github.norratec.hyperisland_kit.models.CircularProgressInfo
import io.github.norratec.hyperisland_kit.models.CombinePicInfo
import io.github.norratec.hyperisland_kit.models.PicInfo
import io.github.norratec.hyperisland_kit.models.SmallWindowInfo
import io.github.norratec.hyperisland_kit.models.StepInfo
import java.time.LocalDate
import java.time.format.DateTimeParseException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ModelJsonTest {

    @Test
    fun eventFingerprintWritesIsoDatesAndReadsThemBack() {
        val fingerprint = EventFingerprint(
            "Flight", LocalDate.of(2026, 12, 24), LocalDate.of(2027, 1, 2), "08:00", "10:30", "Gate 4"
        )
        val json = Json.encodeToString(fingerprint)
        // Checks the exact key and ISO text, not just round-trip equality, so a change of date
        // format fails here.
        assertTrue(json.contains("\"startDate\":\"2026-12-24\""), json)
        assertTrue(json.contains("\"endDate\":\"2027-01-02\""), json)
        assertEquals(fingerprint, Json.decodeFromString<EventFingerprint>(json))

        // Month 13 and day 40 are invalid, and the DateTimeParseException from parsing reaches the
        // caller of decodeFromString.
        val malformed = json.replace("2026-12-24", "2026-13-40")
        assertThrows<DateTimeParseException> { Json.decodeFromString<EventFingerprint>(malformed) }
    }

    @Test
    fun modelMessageUsesRoleAndContentKeys() {
        val json = Json.encodeToString(ModelMessage("user", "Plan my trip"))
        // Compares the exact string, so key names, key order and the absence of spaces are all
        // fixed.
        assertEquals("""{"role":"user","content":"Plan my trip"}""", json)
        assertEquals(ModelMessage("user", "Plan my trip"), Json.decodeFromString<ModelMessage>(json))
    }

    @Test
    fun islandModelsRoundTripAndTakeDefaults() {
        val combine = CombinePicInfo(PicInfo("plane"), CircularProgressInfo(40, "#00FF00", "#CCCCCC", true))
        val step = StepInfo(2, 5, "#FF0000")
        val window = SmallWindowInfo("boarding")
        assertEquals(combine, Json.decodeFromString<CombinePicInfo>(Json.encodeToString(combine)))
        assertEquals(step, Json.decodeFromString<StepInfo>(Json.encodeToString(step)))
        assertEquals(window, Json.decodeFromString<SmallWindowInfo>(Json.encodeToString(window)))

        // Only progress is given, so decoding succeeds only because the other fields have
        // defaults: isCCW false and colorReach null.
        val progress = Json.decodeFromString<CircularProgressInfo>("""{"progress":40}""")
        assertFalse(progress.isCCW)
        assertNull(progress.colorReach)
        // activeColor likewise comes back null when the key is absent.
        assertNull(Json.decodeFromString<StepInfo>("""{"currentStep":1,"totalStep":3}""").activeColor)
    }
}
