/*
 * Decodes the one-byte unit frame and stores the unit in the shared Parse.unit, which
 * StatusConvert reads later when it formats glucose values, then notifies the listener.
 */
package com.cyvara.protocol.converts

import com.cyvara.protocol.Parse
import com.cyvara.protocol.enums.UnitEnums

private const val COMMAND = 0xaa

private const val EXPAND_CODE = 0xaa

private const val LENGTH = 1

/**
 * 血糖仪反馈的单位
 * command = 0xaa
 * expandCode = 0xaa
 * length = 1
 */
internal class UnitConvert :
    DataConvert(command = COMMAND, expandCode = EXPAND_CODE, length = LENGTH) {

    override fun parse(data: List<Int>, origin: List<Int>) {
        val unit = UnitEnums.convert(data.first())

        Parse.unit = unit
        listener?.unit(unit)
    }
}
