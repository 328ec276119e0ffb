/*
 * Checks that parseSnFromScanRecord finds the serial in two ten-byte records only when its record
 * follows the other one.
 */
package com.cyvara.protocol

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ExtensionTest {

    private fun bytes(vararg values: Int) = values.map { it.toByte() }.toByteArray()

    @Test
    fun serialFromAdvertisement() {
        val mac = bytes(0x09, 0xFF, 0x01, 0x02, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66)
        val serial = bytes(0x09, 0x16, 0x7A, 0x41, 0x78, 0x3B, 0x46, 0x47, 0xC0, 0x00)
        assertEquals("26123456789A", parseSnFromScanRecord(mac + serial))
        // Swapped order, or a null record, gives an empty string instead of an error.
        assertEquals("", parseSnFromScanRecord(serial + mac))
        assertEquals("", parseSnFromScanRecord(null))
    }
}
