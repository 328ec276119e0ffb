/*
 * Checks a frame laid out as '{', payload, four CRC digit values, '}'. It compares the CRC16 of
 * the payload to the trailing digits, then passes the payload to next with the whole frame as
 * origin.
 */
package com.cyvara.protocol.process

import com.cyvara.protocol.exception.CRCException
import com.cyvara.protocol.exception.NotSupportProtocolException
import com.cyvara.protocol.utils.CRC16

class VerifyCRCProcess: AbsProcess() {
    override fun convert(data: List<Int>, origin: List<Int>) {
        if (data.size < 6) {
            throw CRCException(data)
        }

        if (data.first() != '{'.toInt() || data.last() != '}'.toInt()) {
            throw RuntimeException("数据不完整:$data")
        }

        val calc = data.subList(1, data.size - 5)

        val originCrc = data.subList(data.size - 5, data.size - 1).toIntArray()

        // Each hex digit of the CRC becomes one value: 0x1A2B gives [1,10,2,11], which is swapped
        // to [2,11,1,10] before the comparison.
        val calcCRC = "%04X".format(CRC16.calcCrc16(calc.map { it.toByte() }.toByteArray()))
                .map { it.toString().toInt(16) }

        if (!originCrc.contentEquals(swap(calcCRC))){
            throw CRCException(data)
        }

        try {
            next?.convert(calc,data)
        }catch (e: NotSupportProtocolException){
            e.printStackTrace()
            throw NotSupportProtocolException("${e.message ?: ""}:$data")
        }
    }

    private fun swap(crc:List<Int>):IntArray{
        if(crc.size == 4){
            return intArrayOf(crc[2],crc[3],crc[0],crc[1])
        }
        return crc.toIntArray()
    }
}
