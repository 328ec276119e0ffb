/*
 * Turns the 16-byte payload into the firmware version string by mapping every byte, zero bytes
 * included, to the character with that code.
 */
package com.cyvara.protocol.converts

private const val COMMAND = 0x66 // 102 查看固件版本
private const val EXPAND_CODE = 0xAA // 170
private const val LENGTH = 16

class DeviceSoftwareVersionConvert : DataConvert(COMMAND, EXPAND_CODE, LENGTH) {
    override fun parse(data: List<Int>, origin: List<Int>) {
        val ret = StringBuilder()
        data.forEach {
            ret.append(it.toChar())
        }
        listener?.deviceSoftwareVersion(ret.toString())
    }
}
