/*
 * Formats the current system time as text through one shared SimpleDateFormat.
 */
package com.cyvara.protocol.utils

import java.text.SimpleDateFormat

/**
 * 时间通用帮助类
 */
object DateTimeUtil {
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    fun currentTime(format: String? = null): String {
        // The pattern is reapplied on each call because the shared formatter keeps the previous
        // pattern.
        if (format.isNullOrBlank()) {
            sdf.applyPattern("yyyy-MM-dd HH:mm:ss")
        } else {
            sdf.applyPattern(format)
        }
        return sdf.format(System.currentTimeMillis())
    }
}
