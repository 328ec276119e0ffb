package com.cyvara.protocol.utils

/**
 * 校验和帮助类
 */
object CRC16 {

    /**
     * CRC-16/MODBUS: reflected polynomial 0xA001, initial value 0xFFFF, no final XOR.
     */
    fun calcCrc16(data: ByteArray): Int {
        var crc = 0xFFFF
        data.forEach {
            crc = crc xor (it.toInt() and 0xff)
            for (i in 0 until 8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return crc
    }
}
