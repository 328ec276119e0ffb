/*
 * Checks that CommandUtil.generateCmd pins a whole frame byte for byte, that the two length
 * arguments decide the data part, that the set-time command fills in the clock itself, and that a
 * length the builder cannot fill is refused.
 */
package com.cyvara.protocol

import com.cyvara.protocol.exception.NotSupportProtocolException
import com.cyvara.protocol.utils.CommandUtil
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.time.LocalDateTime

class CommandUtilTest {

    private fun bytes(vararg values: Int) = values.map { it.toByte() }.toByteArray()

    @Test
    fun commandFrames() {
        assertArrayEquals(
            bytes(0x7B, 0x01, 0x10, 0x01, 0x20, 0xAA, 0xAA, 0x00, 0x01, 0x22, 0x0A, 0x09, 0x08, 0x05, 0x7D),
            CommandUtil.generateCmd(0xAA, 0xAA, 0, 1, listOf(0x22))
        )
        // With both length values zero the data is dropped: this frame equals the empty-data one
        // and has 14 bytes, one fewer than the 15-byte frame above.
        val headerOnly = CommandUtil.generateCmd(0xD1, 0x66, 0, 0, listOf(0x01, 0x02))
        assertArrayEquals(CommandUtil.generateCmd(0xD1, 0x66, 0, 0, listOf()), headerOnly)
        assertEquals(14, headerOnly.size)
    }

    @Test
    fun setTimeCommandCarriesTheClock() {
        // Made only so that it registers itself on Parse before the process call at the end.
        RecordingListener()
        fun clock(t: LocalDateTime) = listOf(t.year - 2000, t.monthValue, t.dayOfMonth, t.hour, t.minute, t.second)
        // The clock is read before and after the build, so a second that ticks over in between
        // still matches one of the two.
        val before = clock(LocalDateTime.now())
        val command = CommandUtil.generateCmd(0x44, 0x66, 0, 6, listOf())
        val after = clock(LocalDateTime.now())

        // 20 is the 14 bytes of an empty frame plus six clock bytes, which sit at indices 9 to 14.
        assertEquals(20, command.size)
        val sent = command.slice(9 until 15).map { it.toInt() }
        assertTrue(sent == before || sent == after, "$sent not in $before..$after")
        // Its CRC passes; no converter reads 0x44/0x66, so parsing stops there.
        assertThrows(NotSupportProtocolException::class.java) {
            Parse.process(command.map { it.toInt() and 0xff })
        }
    }

    @Test
    fun lengthMismatchOnAnotherCommandThrows() {
        val e = assertThrows(IllegalStateException::class.java) {
            // Unlike 0x44/0x66, this pair gets no data from the builder, so a length of 6 with an
            // empty list is refused.
            CommandUtil.generateCmd(0x77, 0x66, 0, 6, listOf())
        }
        assertTrue(e.message!!.startsWith("unknown command"), e.message)
    }
}
