/*
 * Signals device power-off for a matching frame with no payload; data and origin go unused.
 */
package com.cyvara.protocol.converts

private const val COMMAND = 0xD2 // 210设备断电
private const val EXPAND_CODE = 0x66 // 102
private const val LENGTH = 0

class DevicePowerOffConvert : DataConvert(COMMAND, EXPAND_CODE, LENGTH) {
    override fun parse(data: List<Int>, origin: List<Int>) {
        listener?.devicePowerOff()
    }
}
