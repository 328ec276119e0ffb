/*
 * Callback contract through which the chain stages and the converters report decoded device data,
 * each converter calling one method per matching frame.
 */
package com.cyvara.protocol

import com.cyvara.protocol.enums.TestStatusEnums
import com.cyvara.protocol.enums.UnitEnums
import com.cyvara.protocol.enums.WarnCodeEnums

interface ParseListener {

    /**
     * 设备SN
     */
    fun sn(sn: String)

    /**
     * 设备单位
     */
    fun unit(unit: UnitEnums)

    /**
     * 设置设备时间的结果
     */
    fun setTimeSuccess(success: Boolean)

    /**
     * 设备时间
     */
    fun deviceTime(time: String)

    /**
     * 测试状态
     */
    fun status(statusEnums: TestStatusEnums)

    /**
     * 最后一次测试结果
     */
    fun lastTestResult(baseResult: BaseResult)

    /**
     * 警告
     */
    fun warn(warnCodeEnums: WarnCodeEnums)

    /**
     * 测试结果
     */
    fun result(result: BaseResult)

    /**
     * 历史记录
     */
    fun historyGlucose(result: BaseResult)

    /**
     * 读取设备完成后的回调
     */
    fun historyFinish()

    /**
     * 固件版本号
     */
    fun deviceSoftwareVersion(version: String)

    /**
     * 设备已断电
     */
    fun devicePowerOff()

    /**
     * Called by DeleteHistoryConvert for any matching frame; the single payload byte is not
     * checked.
     */
    fun deleteHistorySuccess()

    /**
     * Receives first byte times 100 plus second byte, e.g. 3 and 25 give 325.
     */
    fun codeChip(number: Int)

    fun needReply()

}
