/*
 * Calls historyFinish when a matching frame with no payload arrives, ending a history read.
 */
package com.cyvara.protocol.converts

private const val COMMAND = 0xD1 // 209
private const val EXPAND_CODE = 0x66 // 102
private const val LENGTH = 0

class HistoryEndConvert : DataConvert(COMMAND, EXPAND_CODE, LENGTH) {
    override fun parse(data: List<Int>, origin: List<Int>) {
        listener?.historyFinish()
    }
}
