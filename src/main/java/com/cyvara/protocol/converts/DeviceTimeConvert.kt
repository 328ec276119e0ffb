/*
 * Formats a six-byte payload of year offset, month, day, hour, minute and second as one date-time
 * string.
 */
package com.cyvara.protocol.converts

private const val COMMAND = 0x44 // 68 查看设备时间
private const val EXPAND_CODE = 0xAA // 170
private const val LENGTH = 6

class DeviceTimeConvert : DataConvert(COMMAND, EXPAND_CODE, LENGTH) {
    override fun parse(data: List<Int>, origin: List<Int>) {
        // The year byte is an offset from 2000, and every later field is zero-padded to two
        // digits, so a byte of 7 becomes 07.
        val year = 2000 + data[0]
        val month = String.format("%02d", data[1])
        val day = String.format("%02d", data[2])
        val hour = String.format("%02d", data[3])
        val min = String.format("%02d", data[4])
        val second = String.format("%02d", data[5])
        listener?.deviceTime("$year-$month-$day $hour:$min:$second")
    }
}
