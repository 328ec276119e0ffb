/*
 * Device error codes read from the last byte of a warning frame, each paired with a message text.
 * The type code is the number in the name written in hex, so E10 is 0x0a. There is no E9, so 0x09
 * and any other unlisted code make convert throw.
 */
package com.cyvara.protocol.enums

import com.cyvara.protocol.exception.NotSupportProtocolException

/**
 * 警告码
 * @property type Int
 * @property warnCode String
 * @property desc String
 */
enum class WarnCodeEnums(val type: Int, val warnCode: String, val desc: String) {
    E1(0x01, "E1", "请在出现等待加血界面之后加样"),
    E2(0x02, "E2", "试纸已被使用，请更换新试纸重新测试"),
    E3(0x03, "E3", "血糖试纸不匹配,请更换新的血糖试纸测试"),
    E4(0x04, "E4", "样本异常,只有人体血液和配套的质控液可用于测试"),
    E5(0x05, "E5", "请移至合适的温度环境中，等待20分钟后重新检测"),
    E6(0x06, "E6", "设备异常,请重启血糖仪更换新试纸测试"),
    E7(0x07, "E7", "请更换新试纸重新测试,检测样本加样不足"),
    E8(0x08, "E8", "请拔掉血糖仪充电线，重新插条开机，进行血糖测试"),
    E10(0x0a, "E10", "请更换新试纸重新测试，并确保加样充足"),
    E11(0x0b, "E11", "设备电池电量不足");

    companion object {
        fun convert(type: Int): WarnCodeEnums = values().find { it.type == type }
            ?: throw NotSupportProtocolException("无法解析设备反馈的错误码")
    }
}
