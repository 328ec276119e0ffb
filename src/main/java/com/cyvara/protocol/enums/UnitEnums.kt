/*
 * Measurement units keyed by device code. convert throws and puts the code in the message for any
 * other value. UMOL is set directly for uric acid results.
 */
package com.cyvara.protocol.enums

import com.cyvara.protocol.exception.NotSupportProtocolException

enum class UnitEnums(val type: Int, val unit: String) {
    MMOL(0x22, "mmol/L"),
    MG(0x11, "mg/dL"),
    UMOL(0x33, "\u00b5mol/L");

    companion object {
        fun convert(type: Int): UnitEnums = values()
            .find { it.type == type }
            ?: throw NotSupportProtocolException("无法解析单位:$type")
    }
}
