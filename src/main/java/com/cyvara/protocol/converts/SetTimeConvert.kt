/*
 * Reports whether setting the device time succeeded: true only when the single payload byte equals
 * 0x11, false otherwise.
 */
package com.cyvara.protocol.converts

private const val COMMAND = 0x44 // 68
private const val EXPAND_CODE = 0x99 // 153
private const val LENGTH = 1

class SetTimeConvert : DataConvert(COMMAND, EXPAND_CODE, LENGTH) {
    override fun parse(data: List<Int>, origin: List<Int>) {
        if (data.first() == 0x11) {
            listener?.setTimeSuccess(true)
        } else {
            listener?.setTimeSuccess(false)
        }
    }
}
