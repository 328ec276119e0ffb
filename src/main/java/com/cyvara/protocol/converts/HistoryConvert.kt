/*
 * Decodes one stored measurement from a nine-byte payload and reports it through historyGlucose.
 * Bytes 0–4 hold the year offset from 2000, then month, day, hour and minute; seconds are always
 * written as 00. Bytes 5–6 hold the reading as a base-100 pair, byte 7 a flag, and byte 8 the
 * sample type, which picks the result class and the scale.
 */
package com.cyvara.protocol.converts

import com.cyvara.protocol.BaseResult
import com.cyvara.protocol.Parse
import com.cyvara.protocol.enums.Flag
import com.cyvara.protocol.enums.SampleEnums
import com.cyvara.protocol.enums.UnitEnums
import com.cyvara.protocol.utils.ResultUtil

private const val COMMAND = 0xDD // 221 读取设备结果
private const val EXPAND_CODE = 0xAA // 170
private const val LENGTH = 9

class HistoryConvert : DataConvert(COMMAND, EXPAND_CODE, LENGTH) {
    override fun parse(data: List<Int>, origin: List<Int>) {
        // date serves only for the year; month to minute are read from data at the same indices.
        val date = data.subList(0, 5)
        val value = data.subList(5, 7)
        val year = date[0] + 2000
        val month = ResultUtil.fullZero(data[1])
        val day = ResultUtil.fullZero(data[2])
        val hour = ResultUtil.fullZero(data[3])
        val minute = ResultUtil.fullZero(data[4])
        val time = "$year-$month-$day $hour:$minute:00"
        val flag = Flag.convert(data[7])
        val sample = SampleEnums.convert(data.last())
        val ret = when (sample) {
            SampleEnums.GLUCOSE_BLOOD, SampleEnums.GLUCOSE_CTRL -> {
                // Bytes of 1 and 23 give 123; in MMOL mode this is divided to 12.3 before
                // ResultUtil.convert, otherwise the integer 123 is kept.
                val num = (value[0].toFloat() * 100) + value[1].toFloat()
                val original = if (Parse.unit == UnitEnums.MMOL) {
                    ResultUtil.convert(num / 10)
                } else {
                    num.toInt().toString()
                }
                BaseResult.Glucose(original, Parse.unit, time, flag, sample)
            }
            SampleEnums.KETONES, SampleEnums.KETONES_CTRL -> {
                val num = (value[0].toFloat() * 100) + value[1].toFloat()
                // Ketones are always divided by 100 and reported in MMOL, whatever Parse.unit
                // holds, so 123 gives 1.23.
                BaseResult.Ketones(
                    ResultUtil.convert(num / 100),
                    UnitEnums.MMOL,
                    time,
                    flag,
                    sample
                )
            }
            SampleEnums.UA, SampleEnums.UA_CTRL -> {
                val num = (value[0].toFloat() * 100) + value[1].toFloat()
                // Uric acid is passed unscaled and always labelled UMOL.
                BaseResult.UricAcid(
                    ResultUtil.convert(num),
                    UnitEnums.UMOL,
                    time,
                    flag,
                    sample
                )
            }
        }
        listener?.historyGlucose(ret)
    }
}
