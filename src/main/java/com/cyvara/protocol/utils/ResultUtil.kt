/*
 * Formats numbers as text with one decimal place or with two-digit zero padding.
 */
package com.cyvara.protocol.utils

/**
 * 结果通用帮助类
 */
object ResultUtil {

    fun convert(glu: Float): String {
        return String.format("%.1f", glu)
    }

    fun fullZero(value: Int): String {
        return String.format("%02d", value)
    }
}
