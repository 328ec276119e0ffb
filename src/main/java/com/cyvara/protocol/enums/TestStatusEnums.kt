/*
 * Status codes carried in the first byte of a status frame, each tagged with the measurement kind
 * it belongs to. Declaration order does not follow code order: WARN_WRAPPER (0x55) comes before
 * RESULT_GLUCOSE (0x44), so ordinal must not stand in for code. LAST_TEST_RESULT (0x10) has no
 * branch in StatusConvert and is ignored there. WARN_WRAPPER is tagged GLUCOSE, but StatusConvert
 * handles it the same way for every kind.
 */
package com.cyvara.protocol.enums

import com.cyvara.protocol.exception.NotSupportProtocolException

/**
 * 测试状态
 * @property code Int
 * @property desc String
 * @property type ResultType
 */
enum class TestStatusEnums(
    val code: Int,
    val desc: String,
    val type: ResultType
) {

    /**
     * 血糖-最近一次检测结果
     */
    LAST_TEST_RESULT(0x10, "最近一次检测结果", ResultType.GLUCOSE),

    /**
     * 血糖-插入试纸
     */
    INSERT_TEST_PAPER(0x11, "血糖-插入试纸", ResultType.GLUCOSE),

    /**
     * 血糖-等待加入样本
     */
    WAIT_ADD_SAMPLE(0x22, "血糖-等待加入样本", ResultType.GLUCOSE),

    /**
     * 血糖-完成加样
     */
    SAMPLE_ADDED(0x33, "血糖-完成加样", ResultType.GLUCOSE),

    /**
     * 血糖-报警码
     */
    WARN_WRAPPER(0x55, "报警码", ResultType.GLUCOSE),

    /**
     * 血糖-结果
     */
    RESULT_GLUCOSE(0x44, "血糖-结果", ResultType.GLUCOSE),

    /**
     * 血酮-插入试纸
     */
    KETONES_INSERT_STRIP(0x66, "血酮-插入试纸", ResultType.KETONES),

    /**
     * 血酮-完成自检
     */
    KETONES_SELF_CHECK(0x77, "血酮-完成自检", ResultType.KETONES),

    /**
     * 血酮-完成加样
     */
    KETONES_SAMPLE_ADDED(0x88, "血酮-完成加样", ResultType.KETONES),

    /**
     * 血酮-结果
     */
    KETONES_RESULT(0x99, "血酮-结果", ResultType.KETONES),

    /**
     * 尿酸-插入试纸
     */
    URIC_ACID_INSERT_STRIP(0xaa, "尿酸-插入试纸", ResultType.URIC_ACID),

    /**
     * 尿酸-完成自检
     */
    URIC_ACID_SELF_CHECK(0xbb, "尿酸-完成自检", ResultType.URIC_ACID),

    /**
     * 尿酸-加样完成
     */
    URIC_ACID_SAMPLE_ADDED(0xcc, "尿酸-加样完成", ResultType.URIC_ACID),

    /**
     * 尿酸-结果
     */
    URIC_ACID_RESULT(0xdd, "尿酸-结果", ResultType.URIC_ACID),

    /**
     * code-chip已插入试纸
     */
    CODE_CHIP_INSERT_STRIP(0xee, "code-chip已插入试纸", ResultType.CODE_CHIP),

    /**
     * code-chip读取结束
     */
    CODE_CHIP_FINISHED(0xff, "code-chip读取结束", ResultType.CODE_CHIP),
    ;

    companion object {
        /**
         * Linear search by code. A byte that matches no entry throws NotSupportProtocolException
         * instead of returning null.
         */
        fun convert(type: Int): TestStatusEnums =
            values().find { it.code == type }
                ?: throw NotSupportProtocolException("无法解析设备反馈的状态")
    }
}
