package com.cyvara.protocol

import com.cyvara.protocol.enums.TestStatusEnums
import com.cyvara.protocol.enums.UnitEnums
import com.cyvara.protocol.enums.WarnCodeEnums
import com.cyvara.protocol.utils.CommandUtil

/**
 * Test helper: a ParseListener that writes each call down as its name and argument, set on Parse
 * when it is made.
 */
class RecordingListener : ParseListener {
    val calls = mutableListOf<Pair<String, Any?>>()

    init {
        Parse.setParseListener(this)
    }

    override fun sn(sn: String) { calls += "sn" to sn }
    override fun unit(unit: UnitEnums) { calls += "unit" to unit }
    override fun setTimeSuccess(success: Boolean) { calls += "setTimeSuccess" to success }
    override fun deviceTime(time: String) { calls += "deviceTime" to time }
    override fun status(statusEnums: TestStatusEnums) { calls += "status" to statusEnums }
    override fun lastTestResult(baseResult: BaseResult) { calls += "lastTestResult" to baseResult }
    override fun warn(warnCodeEnums: WarnCodeEnums) { calls += "warn" to warnCodeEnums }
    override fun result(result: BaseResult) { calls += "result" to result }
    override fun historyGlucose(result: BaseResult) { calls += "historyGlucose" to result }
    override fun historyFinish() { calls += "historyFinish" to null }
    override fun deviceSoftwareVersion(version: String) { calls += "deviceSoftwareVersion" to version }
    override fun devicePowerOff() { calls += "devicePowerOff" to null }
    override fun deleteHistorySuccess() { calls += "deleteHistorySuccess" to null }
    override fun codeChip(number: Int) { calls += "codeChip" to number }
    override fun needReply() { calls += "needReply" to null }
}

/**
 * A frame as the meter sends it, built by the library's own command builder, as the unsigned ints
 * that Parse.process takes.
 */
fun frame(command: Int, expand: Int, len1: Int, len2: Int, vararg data: Int): List<Int> =
    CommandUtil.generateCmd(command, expand, len1, len2, data.toList()).map { it.toInt() and 0xff }
