/*
 * Meal-timing flag for a glucose reading. convert falls back to NONE for any unmatched code and
 * does not throw, unlike the other lookups.
 */
package com.cyvara.protocol.enums

enum class Flag(val type: Int, val desc: String) {
    /**
     * 无状态
     */
    NONE(0, "无状态"),

    /**
     * 餐前/空腹血糖/Fasting plasma glucose
     */
    FPG(0x11, "餐前/FPG"),

    /**
     * 餐后血糖/postprandial glucose
     */
    PPG(0x22, "餐后/PPG");

    companion object {
        fun convert(type: Int): Flag {
            values().forEach { if (it.type == type) return it }
            return NONE
        }
    }
}
