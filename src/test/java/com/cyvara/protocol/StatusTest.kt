/*
 * Sends 0x12/0x66 status frames with five payload bytes through Parse. It checks that each gives a
 * result, a plain status or a warning, always followed by needReply, and that a unit frame changes
 * how later glucose values are scaled.
 */
package com.cyvara.protocol

import com.cyvara.protocol.enums.Flag
import com.cyvara.protocol.enums.SampleEnums
import com.cyvara.protocol.enums.TestStatusEnums
import com.cyvara.protocol.enums.UnitEnums
import com.cyvara.protocol.enums.WarnCodeEnums
import com.cyvara.protocol.exception.NotSupportProtocolException
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StatusTest {
    private val listener = RecordingListener()

    private fun status(vararg payload: Int) = Parse.process(frame(0x12, 0x66, 0, 5, *payload))

    /**
     * Results carry the current clock, so only the time's shape is checked. Callers then reuse
     * that time in the expected value.
     */
    private fun result(index: Int): BaseResult {
        val result = listener.calls[index].second as BaseResult
        assertTrue(result.time!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")), result.time)
        return result
    }

    @AfterEach
    fun resetUnit() {
        Parse.unit = UnitEnums.MMOL
    }

    @Test
    fun glucoseResultInTheMeterUnit() {
        status(0x44, 1, 23, 0x11, 0)
        Parse.process(frame(0xAA, 0xAA, 0, 1, 0x11))
        status(0x44, 1, 23, 0x11, 0)

        val mmol = result(0)
        assertEquals(BaseResult.Glucose("12.3", UnitEnums.MMOL, mmol.time, Flag.NONE, SampleEnums.GLUCOSE_BLOOD), mmol)
        // The result is followed by needReply, and then the 0x11 unit frame reports its unit.
        assertEquals(listOf("needReply", "unit"), listener.calls.subList(1, 3).map { it.first })
        // The same bytes 1 and 23 read as 12.3 in MMOL but 123 once the unit is MG.
        val mg = result(3)
        assertEquals(BaseResult.Glucose("123", UnitEnums.MG, mg.time, Flag.NONE, SampleEnums.GLUCOSE_BLOOD), mg)
    }

    @Test
    fun ketoneAndUricAcidResults() {
        status(0x99, 1, 23, 0x55, 0)
        status(0xDD, 3, 45, 0x77, 0)

        val ketones = result(0)
        assertEquals(BaseResult.Ketones("1.2", UnitEnums.MMOL, ketones.time, Flag.NONE, SampleEnums.KETONES), ketones)
        // Index 1 holds the needReply after the ketone result. Bytes 3 and 45 read as 345.0 in
        // UMOL.
        val uricAcid = result(2)
        assertEquals(BaseResult.UricAcid("345.0", UnitEnums.UMOL, uricAcid.time, Flag.NONE, SampleEnums.UA), uricAcid)
    }

    @Test
    fun plainStatusAndWarnings() {
        status(0x11, 0, 0, 0, 0)
        status(0x55, 0, 0, 0, 0x03)
        assertEquals(
            listOf("status" to TestStatusEnums.INSERT_TEST_PAPER, "needReply" to null,
                "warn" to WarnCodeEnums.E3, "needReply" to null),
            listener.calls
        )

        listener.calls.clear()
        // An unknown warning byte throws before any call, so not even needReply is reported.
        assertThrows(NotSupportProtocolException::class.java) { status(0x55, 0, 0, 0, 0x09) }
        assertEquals(listOf<Pair<String, Any?>>(), listener.calls)
    }
}
