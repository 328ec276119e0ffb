/*
 * Sample type codes read from byte 3 of result frames. They separate human samples from control
 * solution for glucose, ketones and uric acid. convert throws NotSupportProtocolException for any
 * unlisted code, which stops the parse of that frame.
 */
package com.cyvara.protocol.enums

import com.cyvara.protocol.exception.NotSupportProtocolException

/**
 * 样本类型
 * @property type Int
 */
enum class SampleEnums(val type: Int, val desc: String) {

    /**
     * 人体样本
     */
    GLUCOSE_BLOOD(0x11, "血糖"),

    /**
     * 质控液
     */
    GLUCOSE_CTRL(0x22, "血糖质控液"),

    /**
     * 血酮
     */
    KETONES(0x55, "血酮"),

    /**
     * 血酮质控液
     */
    KETONES_CTRL(0x66, "血酮质控液"),

    /**
     * 尿酸
     */
    UA(0x77, "尿酸"),

    /**
     * 尿酸质控液
     */
    UA_CTRL(0x88, "尿酸质控液"),
    ;

    companion object {
        fun convert(type: Int): SampleEnums = values().find { it.type == type }
            ?: throw NotSupportProtocolException("无法解析样本类型")
    }
}
