package com.cyvara.protocol.utils

/**
 * 命令数据帮助类
 */
object CommandHelper {

    /**
     * The current clock as the meter reads it: year - 2000, month, day, hour, minute, second.
     */
    fun setTime(): List<Byte> =
        DateTimeUtil.currentTime("yy MM dd HH mm ss").split(" ").map { it.toInt().toByte() }
}
