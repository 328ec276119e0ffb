/*
 * Feeds frames from the shared frame helper into the singleton Parse and checks the listener calls
 * each reply type produces. It also covers frames split over packets, listener removal, and the
 * two exceptions.
 */
package com.cyvara.protocol

import com.cyvara.protocol.enums.Flag
import com.cyvara.protocol.enums.SampleEnums
import com.cyvara.protocol.enums.UnitEnums
import com.cyvara.protocol.exception.CRCException
import com.cyvara.protocol.exception.NotSupportProtocolException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ParseTest {
    /**
     * JUnit makes a new instance for each test, so each test registers a fresh, empty call list on
     * Parse.
     */
    private val listener = RecordingListener()

    /**
     * Returns every call recorded so far, not only this frame's calls.
     */
    private fun receive(command: Int, expand: Int, length: Int, vararg data: Int): List<Pair<String, Any?>> {
        Parse.process(frame(command, expand, 0, length, *data))
        return listener.calls
    }

    private fun text(s: String) = s.map { it.code }.toIntArray()

    /**
     * From sixteen data bytes, the reported serial leaves out the first two characters and the
     * closing zero byte.
     */
    @Test
    fun serial() = assertEquals(listOf("sn" to "3456789ABCDEF"), receive(0x77, 0xAA, 16, *text("123456789ABCDEF"), 0))

    @Test
    fun setTimeReply() {
        // This call stays in the list, so the assertion below sees 0x11 as true and then 0x22 as
        // false.
        receive(0x44, 0x99, 1, 0x11)
        assertEquals(listOf("setTimeSuccess" to true, "setTimeSuccess" to false), receive(0x44, 0x99, 1, 0x22))
    }

    @Test
    fun firmwareVersion() =
        assertEquals(listOf("deviceSoftwareVersion" to "FW-1.02-20261217"), receive(0x66, 0xAA, 16, *text("FW-1.02-20261217")))

    @Test
    fun powerOff() = assertEquals(listOf("devicePowerOff" to null), receive(0xD2, 0x66, 0))

    /**
     * Bytes 3 and 7 give 307, not the big-endian 775.
     */
    @Test
    fun codeChip() = assertEquals(listOf("codeChip" to 307), receive(0x15, 0xAA, 2, 3, 7))

    /**
     * Year byte 26 becomes 2026, and every field is zero-padded to two digits.
     */
    @Test
    fun deviceTime() =
        assertEquals(listOf("deviceTime" to "2026-12-17 09:05:07"), receive(0x44, 0xAA, 6, 26, 12, 17, 9, 5, 7))

    @Test
    fun deleteHistoryReply() = assertEquals(listOf("deleteHistorySuccess" to null), receive(0x55, 0x99, 1, 0x11))

    @Test
    fun historyRecords() {
        // There are five clock fields, with the seconds shown as 00, then 1 and 23. Changing the
        // last two bytes turns 12.3 glucose with FPG into 1.2 ketones with PPG.
        receive(0xDD, 0xAA, 9, 26, 12, 17, 9, 5, 1, 23, 0x11, 0x11)
        assertEquals(
            listOf(
                "historyGlucose" to BaseResult.Glucose("12.3", UnitEnums.MMOL, "2026-12-17 09:05:00", Flag.FPG, SampleEnums.GLUCOSE_BLOOD),
                "historyGlucose" to BaseResult.Ketones("1.2", UnitEnums.MMOL, "2026-01-02 03:04:00", Flag.PPG, SampleEnums.KETONES),
            ),
            receive(0xDD, 0xAA, 9, 26, 1, 2, 3, 4, 1, 23, 0x22, 0x55)
        )
    }

    @Test
    fun historyEnd() = assertEquals(listOf("historyFinish" to null), receive(0xD1, 0x66, 0))

    @Test
    fun packetsAreJoinedAndSplitIntoFrames() {
        val powerOff = frame(0xD2, 0x66, 0, 0)
        // Five bytes alone produce no call; Parse holds them until the rest of the frame arrives.
        Parse.process(powerOff.subList(0, 5))
        assertEquals(listOf<Pair<String, Any?>>(), listener.calls)
        Parse.process(powerOff.subList(5, powerOff.size))
        assertEquals(listOf("devicePowerOff" to null), listener.calls)

        listener.calls.clear()
        // Two whole frames in one packet are both handled, in order.
        Parse.process(powerOff + frame(0xD1, 0x66, 0, 0))
        assertEquals(listOf("devicePowerOff" to null, "historyFinish" to null), listener.calls)
    }

    @Test
    fun removedListenerIsNotCalled() {
        Parse.removeListener()
        try {
            Parse.process(frame(0xAA, 0xAA, 0, 1, 0x11))
            assertEquals(UnitEnums.MG, Parse.unit)
            assertEquals(listOf<Pair<String, Any?>>(), listener.calls)
        } finally {
            // Parse is a singleton, so the unit set by the 0x11 frame is put back for later tests.
            Parse.unit = UnitEnums.MMOL
        }
    }

    @Test
    fun badCrcAndUnknownCommandThrow() {
        val changed = frame(0xD2, 0x66, 0, 0).toMutableList()
        // Adds one, modulo 16, to the value before the last, so the length and end byte stay the
        // same but the check fails.
        changed[changed.size - 2] = (changed[changed.size - 2] + 1) % 16
        assertThrows(CRCException::class.java) { Parse.process(changed) }

        val unknown = frame(0x99, 0x99, 0, 0)
        val e = assertThrows(NotSupportProtocolException::class.java) { Parse.process(unknown) }
        assertTrue(e.message!!.endsWith(unknown.toString()), e.message)
    }
}
