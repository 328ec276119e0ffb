/*
 * Holds the Bluetooth LE UUIDs for scanning and talking to the device, and decodes a serial number
 * from advertisement bytes. The public parser walks length-prefixed records, keeps six MAC bytes
 * from a manufacturer-data record and XORs them with a later service-data record and a fixed key;
 * without an earlier MAC record the result is empty.
 */
package com.cyvara.protocol

import java.util.UUID

val SCAN_DEVICE_UUID = mutableListOf(
    UUID.fromString("00006958-0000-1000-8000-00805f9b34fb"),
    UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"),
)
val DEVICE_PRIMARY_UUID: UUID = UUID.fromString("0003cdd0-0000-1000-8000-00805f9b0131")
val DEVICE_WRITE_UUID: UUID = UUID.fromString("0003cdd2-0000-1000-8000-00805f9b0131")
val DEVICE_RECEIVER_UUID: UUID = UUID.fromString("0003cdd1-0000-1000-8000-00805f9b0131")

// XOR key used to decode the serial number from the advertisement
private val secretKey = charArrayOf('K', 'E', 'Y', 'K', 'E', 'Y', 'K')
private val notReadSN: List<Byte> = mutableListOf(0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x00)

fun parseSnFromScanRecord(scanRecord: ByteArray?): String {
    if (scanRecord == null) {
        return ""
    }
    val byteArray = scanRecord.toMutableList()
    var currentPos = 0
    var deviceName = ""
    var deviceMAC: List<Byte>? = null
    var deviceSN = ""
    while (currentPos < byteArray.size) {
        val realLen = byteArray[currentPos].toInt()
        // A length byte above 127 reads as negative, and a record running past the buffer ends the
        // walk.
        if (realLen < 0 || realLen + 1 > byteArray.size - currentPos) {
            break
        }
        val realData = byteArray.subList(currentPos, currentPos + realLen + 1)
        currentPos += realLen + 1
        // Length 9 gives 10 bytes; skipping length, type and two more leaves exactly six MAC
        // bytes.
        if (realLen == 9 && realData[1] == 0xFF.toByte()) {
            deviceMAC = parseMACFromScanRecord(realData.subList(4, realData.size))
        }
        if (realLen == 9 && realData[1] == 0x16.toByte()) {
            deviceSN = parseSNFromScanRecord(deviceMAC, realData.subList(2, realData.size))
        }
        // name 13
        if (realLen == 13 && realData[1] == 0x09.toByte()) {
            deviceName = parseDeviceName(realData.subList(2, realData.size))
        }
    }

    return deviceSN
}

private fun parseDeviceName(
    data: List<Byte>,
): String {
    var deviceName = ""
    data.forEach {
        deviceName += it.toChar()
    }
    return deviceName
}

private fun parseSNFromScanRecord(
    mac: List<Byte>?,
    data: List<Byte>,
): String {
    if (mac.isNullOrEmpty()) {
        return ""
    }
    if (data.isEmpty()) {
        return ""
    }
    if (mac.size != 6) {
        return ""
    }
    // A payload equal to the fixed eight-byte pattern yields an empty string.
    if (notReadSN == data) {
        return ""
    }
    var sns = ""

    for ((index, byte) in mac.withIndex()) {
        // Each pair of digits is payload XOR key XOR MAC at the same index, printed as two hex
        // digits.
        val snUnEncrypt = (data[index].toInt() and 0xff) xor (secretKey[index].code)
        val snInt = ((byte.toInt() and 0xff) xor snUnEncrypt)
        sns += "%02X".format(snInt)
    }
    //last
    val snUnEncrypt = (data[data.lastIndex - 1].toInt() and 0xff) xor (secretKey[data.lastIndex - 1].code)
    val snInt = ((mac[0].toInt() and 0xff) xor snUnEncrypt)
    sns += snInt.toString(16)
    // 删除前两字符
    if (sns.length >= 13) {
        sns = sns.substring(2)
    }

    return sns.uppercase()
}

private fun parseMACFromScanRecord(
    data: List<Byte>,
): List<Byte> {
    // Mac
    if (data.isEmpty()) return mutableListOf()
    return data
}
