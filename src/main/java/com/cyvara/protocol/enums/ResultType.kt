package com.cyvara.protocol.enums

/**
 * 结果类型
 */
enum class ResultType {
    /**
     * Groups each TestStatusEnums entry by the kind of test it reports.
     */
    GLUCOSE, // 血糖
    KETONES, // 血酮
    URIC_ACID, // 尿酸
    CODE_CHIP // code chip
}
