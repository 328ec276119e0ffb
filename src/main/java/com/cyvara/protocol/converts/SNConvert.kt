/*
 * Builds the device serial from a 16-byte payload, keeping only non-blank characters whose codes
 * are at least that of '0'.
 */
package com.cyvara.protocol.converts

private const val COMMAND = 0x77 // 119 查看设备SN
private const val EXPAND_CODE = 0xAA // 170
private const val LENGTH = 16

class SNConvert : DataConvert(COMMAND, EXPAND_CODE, LENGTH) {
    override fun parse(data: List<Int>, origin: List<Int>) {
        val sn = StringBuilder()
        data.forEach {
            // Drops control characters, spaces and symbols such as '-' and '/' that sort below
            // '0'.
            if (it >= '0'.toInt() && it.toChar().toString().isNotBlank()) {
                sn.append(it.toChar())
            }
        }
        // 长度不少于13时去掉前两位
        val ret = if (sn.length >= 13) {
            // For example, a 14-character result keeps its last 12 characters.
            sn.toString().substring(2, sn.toString().length)
        } else {
            sn.toString()
        }
        listener?.sn(ret)
    }
}
