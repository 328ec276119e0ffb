/*
 * Decodes a status frame from the meter into listener callbacks. The first payload byte picks a
 * TestStatusEnums value. Progress states are passed on as they are. Result states build a
 * BaseResult from bytes 1 to 3. The warning state maps the last byte to a WarnCodeEnums value.
 * Glucose formatting reads the shared Parse.unit that UnitConvert writes, so a unit frame must
 * arrive first for mmol/L output. An unknown status, sample or warning code throws before
 * needReply is reached.
 */
package com.cyvara.protocol.converts

import com.cyvara.protocol.BaseResult
import com.cyvara.protocol.Parse
import com.cyvara.protocol.enums.Flag
import com.cyvara.protocol.enums.SampleEnums
import com.cyvara.protocol.enums.TestStatusEnums
import com.cyvara.protocol.enums.UnitEnums
import com.cyvara.protocol.enums.WarnCodeEnums
import com.cyvara.protocol.utils.DateTimeUtil
import com.cyvara.protocol.utils.ResultUtil

private const val COMMAND = 0x12

private const val EXPAND_CODE = 0x66

private const val LENGTH = 5

/**
 * 血糖仪反馈的状态
 * command = 0x12
 * expandCode = 0x66
 * length = 5
 */
internal class StatusConvert :
    DataConvert(command = COMMAND, expandCode = EXPAND_CODE, length = LENGTH) {

    override fun parse(data: List<Int>, origin: List<Int>) {
        // Throws NotSupportProtocolException for a code not in TestStatusEnums, which aborts the
        // whole frame.
        val status = TestStatusEnums.convert(data.first())

        when (status) {
            // 插入试纸
            TestStatusEnums.INSERT_TEST_PAPER,
            // 等待加入样本
            TestStatusEnums.WAIT_ADD_SAMPLE,
            // 完成加样
            TestStatusEnums.SAMPLE_ADDED,
            // 血酮-插入试纸
            TestStatusEnums.KETONES_INSERT_STRIP,
            // 血酮-完成加样
            TestStatusEnums.KETONES_SAMPLE_ADDED,
            // 血酮-完成自检
            TestStatusEnums.KETONES_SELF_CHECK,
            // 尿酸-插入试纸
            TestStatusEnums.URIC_ACID_INSERT_STRIP,
            // 尿酸-加样完成
            TestStatusEnums.URIC_ACID_SAMPLE_ADDED,
            // 尿酸-完成自检
            TestStatusEnums.URIC_ACID_SELF_CHECK,
            // code chip已插入试纸
            TestStatusEnums.CODE_CHIP_INSERT_STRIP,
            // code chip读取结束
            TestStatusEnums.CODE_CHIP_FINISHED -> listener?.status(status)

            TestStatusEnums.RESULT_GLUCOSE -> {
                // Bytes 1 and 2 act as base-100 digits. For example, 5 and 60 give 560.
                val result = data[1] * 100f + data[2]
                val unit = Parse.unit
                // In mmol/L the raw value is in tenths, so 560 becomes 56.0 before formatting. In
                // mg/dL the integer string "560" is sent unchanged.
                val value = if (unit == UnitEnums.MMOL) {
                    ResultUtil.convert(result / 10f)
                } else {
                    result.toInt().toString()
                }

                // Byte 3 is the sample type. An unlisted code throws here, so no result is
                // delivered.
                val sample = SampleEnums.convert(data[3])

                listener?.result(
                    BaseResult.Glucose(
                        value = value,
                        unitEnum = unit,
                        time = DateTimeUtil.currentTime(),
                        flag = Flag.NONE,
                        sample = sample
                    )
                )
            }

            TestStatusEnums.KETONES_RESULT -> {
                // Ketone values come in hundredths, so bytes 1 and 25 give 125 / 100 = 1.25
                // mmol/L, whatever Parse.unit holds.
                val result = (data[1] * 100f + data[2]) / 100
                val bloodKetone = ResultUtil.convert(result)
                val sample = SampleEnums.convert(data[3])

                listener?.result(
                    BaseResult.Ketones(
                        value = bloodKetone,
                        unitEnum = UnitEnums.MMOL,
                        time = DateTimeUtil.currentTime(),
                        flag = Flag.NONE,
                        sample = sample
                    )
                )
            }

            TestStatusEnums.URIC_ACID_RESULT -> {
                // Uric acid uses the raw base-100 value with no scaling, and the unit is always
                // µmol/L.
                val result = data[1] * 100f + data[2]
                val uricAcid = ResultUtil.convert(result)
                val sample = SampleEnums.convert(data[3])

                listener?.result(
                    BaseResult.UricAcid(
                        value = uricAcid,
                        unitEnum = UnitEnums.UMOL,
                        time = DateTimeUtil.currentTime(),
                        flag = Flag.NONE,
                        sample = sample
                    )
                )
            }

            // The warning code is taken from the last payload byte, not from byte 1.
            TestStatusEnums.WARN_WRAPPER -> listener?.warn(
                WarnCodeEnums.convert(data.last())
            )

            else -> {
                // 最近一次检测结果(血糖)不处理
            }
        }

        // Runs after every branch, including ignored statuses such as LAST_TEST_RESULT, so the
        // meter is answered for each decoded frame.
        listener?.needReply()
    }
}
