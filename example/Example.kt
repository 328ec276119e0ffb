// The library's one short example: it does the caller's part. Each line on standard input is bytes in
// hex: "cmd CC EE L1 L2 [DD ...]" builds a command, "adv ..." decodes an advertisement's serial, and
// any other line is one packet as the meter notifies it. What the library answers is printed.
import com.cyvara.protocol.BaseResult
import com.cyvara.protocol.Parse
import com.cyvara.protocol.ParseListener
import com.cyvara.protocol.enums.TestStatusEnums
import com.cyvara.protocol.enums.UnitEnums
import com.cyvara.protocol.enums.WarnCodeEnums
import com.cyvara.protocol.parseSnFromScanRecord
import com.cyvara.protocol.utils.CommandUtil

object PrintListener : ParseListener {
    override fun sn(sn: String) = println("sn $sn")
    override fun unit(unit: UnitEnums) = println("unit $unit")
    override fun setTimeSuccess(success: Boolean) = println("setTimeSuccess $success")
    override fun deviceTime(time: String) = println("deviceTime $time")
    override fun status(statusEnums: TestStatusEnums) = println("status $statusEnums")
    override fun lastTestResult(baseResult: BaseResult) = println("lastTestResult $baseResult")
    override fun warn(warnCodeEnums: WarnCodeEnums) = println("warn $warnCodeEnums")
    override fun result(result: BaseResult) = println("result $result")
    override fun historyGlucose(result: BaseResult) = println("historyGlucose $result")
    override fun historyFinish() = println("historyFinish")
    override fun deviceSoftwareVersion(version: String) = println("deviceSoftwareVersion $version")
    override fun devicePowerOff() = println("devicePowerOff")
    override fun deleteHistorySuccess() = println("deleteHistorySuccess")
    override fun codeChip(number: Int) = println("codeChip $number")
    override fun needReply() = println("needReply")
}

fun main() {
    Parse.setParseListener(PrintListener)
    generateSequence(::readLine).forEach { line ->
        val words = line.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return@forEach
        val keyword = words[0] == "cmd" || words[0] == "adv"
        try {
            val bytes = words.drop(if (keyword) 1 else 0).map { it.toInt(16) }
            when (words[0]) {
                "cmd" -> println(
                    CommandUtil.generateCmd(bytes[0], bytes[1], bytes[2], bytes[3], bytes.drop(4))
                        .joinToString(" ") { "%02X".format(it) }
                )
                "adv" -> println(parseSnFromScanRecord(bytes.map { it.toByte() }.toByteArray()))
                else -> Parse.process(bytes)
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }
}
