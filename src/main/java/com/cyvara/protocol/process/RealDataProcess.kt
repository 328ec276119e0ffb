/*
 * Dispatches a command payload. It reads the command code, extension code and length from the head
 * of data. It then hands the payload and origin to the first registered DataConvert whose hit
 * accepts them, after giving that converter this stage's listener. When nothing matches, it throws
 * NotSupportProtocolException.
 */
package com.cyvara.protocol.process

import com.cyvara.protocol.converts.CodeChipConvert
import com.cyvara.protocol.converts.DataConvert
import com.cyvara.protocol.converts.DeleteHistoryConvert
import com.cyvara.protocol.converts.DevicePowerOffConvert
import com.cyvara.protocol.converts.DeviceSoftwareVersionConvert
import com.cyvara.protocol.converts.DeviceTimeConvert
import com.cyvara.protocol.converts.HistoryConvert
import com.cyvara.protocol.converts.HistoryEndConvert
import com.cyvara.protocol.converts.SNConvert
import com.cyvara.protocol.converts.SetTimeConvert
import com.cyvara.protocol.converts.StatusConvert
import com.cyvara.protocol.converts.UnitConvert
import com.cyvara.protocol.exception.NotSupportProtocolException

class RealDataProcess: AbsProcess() {

    private val commands = mutableListOf<DataConvert>(
            SNConvert(), UnitConvert(),SetTimeConvert(),DeviceSoftwareVersionConvert(),
            DevicePowerOffConvert(),StatusConvert(),CodeChipConvert(),DeviceTimeConvert(),
            DeleteHistoryConvert(),HistoryConvert(),HistoryEndConvert()
    )

    override fun convert(data: List<Int>, origin: List<Int>) {

        val commandCode = data.first()
        val expandCode = data[1]

        // Length is the sum of both values: data[2]=0 and data[3]=5 give len 5 and the payload
        // data[4..8]; shorter data makes subList throw.
        val len = data[2] + data[3]

        val realData = data.subList(4,len+4)

        commands.forEach {
            if(it.hit(commandCode,expandCode,len)){
                it.listener = listener // set listener
                it.parse(realData,origin)
                // Returns out of convert itself because forEach is inline, so the first match in
                // list order wins.
                return
            }
        }

        throw NotSupportProtocolException("无法匹配对应命令码和扩展码")
    }

}
