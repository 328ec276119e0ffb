package com.cyvara.protocol.utils

import com.cyvara.protocol.enums.CommandEnums

/**
 * 命令区通用帮助类
 */
object CommandUtil {

    /**
     * 生成规则
     * @param command
     * @param expand
     * @param len1
     * @param len2
     * @param data 数据内容区
     *
     * @return 完整命令
     */
    fun generateCmd(
        command: Int,
        expand: Int,
        len1: Int,
        len2: Int,
        data: List<Int>
    ): ByteArray {
        // Both lengths zero: the data is ignored and only the header is sent.
        return if (len1 == 0 && len2 == 0) {
            //不需要校验数据长度
            generate(command, expand, len1, len2)
        } else if (len1 + len2 == data.size) {
            //数据长度与预期相等不需要处理
            generate(command, expand, len1, len2, data.map { it.toByte() })
        } else {
            //数据长度与预期不相等，根据指令枚举判断是否需要处理
            val convertData = when (CommandEnums.convert(command, expand, len1, len2)) {
                // On a length mismatch the given data is dropped and replaced by bytes built for
                // the matched command.
                CommandEnums.SET_TIME -> CommandHelper.setTime()

            }
            generate(command, expand, len1, len2, convertData)
        }
    }

    /**
     * 生成通用指令
     * @param command
     * @param expand
     * @param len1
     * @param len2
     * @param data 数据内容区
     *
     * @return 完整命令
     */
    private fun generate(
        command: Int,
        expand: Int,
        len1: Int,
        len2: Int,
        data: List<Byte> = listOf()
    ): ByteArray {
        //基础命令
        val basicCommand =
            arrayOf<Byte>(0x01, 0x10, 0x01, 0x20, command.toByte(), expand.toByte(), len1.toByte(), len2.toByte())
        val realCommand = mutableListOf<Byte>(*basicCommand)

        //添加数据内容区
        data.forEach { realCommand.add(it) }

        //计算校验和
        val crcStr = String.format("%04X", CRC16.calcCrc16(realCommand.toByteArray()))
        val crcLength = crcStr.length
        val crcData = ByteArray(crcLength)
        for (i in 0 until crcLength) {
            // Each hex digit becomes its own byte (0-15), so CRC 0x1A2B gives 1, 10, 2, 11.
            val intVal = ("0" + crcStr[i]).toInt(16)
            crcData[i] = intVal.toByte()
        }

        //添加校验和
        // The lower two digits go first: 0x1A2B is sent as 2, 11, 1, 10.
        realCommand.add(crcData[2])
        realCommand.add(crcData[3])
        realCommand.add(crcData[0])
        realCommand.add(crcData[1])

        //首尾添加0x7B和0x7D
        realCommand.add(0, 0x7B)
        // The markers are added after the checksum, so it never covers them.
        realCommand.add(0x7D)

        return realCommand.toByteArray()
    }
}
