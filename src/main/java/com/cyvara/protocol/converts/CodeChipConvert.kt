/*
 * Decodes a two-byte code chip frame into one number by reading the bytes as base-100 digits.
 */
package com.cyvara.protocol.converts

private const val COMMAND = 0x15 // 21
private const val EXPAND_CODE = 0xAA // 170
private const val LENGTH = 2

class CodeChipConvert : DataConvert(COMMAND, EXPAND_CODE, LENGTH) {
    override fun parse(data: List<Int>, origin: List<Int>) {
        listener?.codeChip(data.first() * 100 + data[1])
    }
}
