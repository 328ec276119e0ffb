/*
 * Reports a successful history delete for any matching one-byte frame, whatever that byte holds.
 */
package com.cyvara.protocol.converts

private const val COMMAND = 0x55 // 85
private const val EXPAND_CODE = 0x99 // 153
private const val LENGTH = 1

class DeleteHistoryConvert : DataConvert(COMMAND, EXPAND_CODE, LENGTH) {
    override fun parse(data: List<Int>, origin: List<Int>) {
        listener?.deleteHistorySuccess()
    }
}
