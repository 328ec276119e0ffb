/*
 * Models measurement results as a closed set of three kinds, each carrying the same five fields: a
 * reading kept as text, its unit, an optional time, a flag and a sample type.
 */
package com.cyvara.protocol

import com.cyvara.protocol.enums.Flag
import com.cyvara.protocol.enums.SampleEnums
import com.cyvara.protocol.enums.UnitEnums

/**
 * Sealed, so a when over the three kinds needs no else branch; subclasses override every property,
 * so their data-class equals and copy cover all five.
 */
sealed class BaseResult(
    open val value: String,
    open val unitEnum: UnitEnums,
    open val time: String?,
    open val flag: Flag,
    open val sample: SampleEnums,
) {
    data class Glucose(
        override val value: String,
        override val unitEnum: UnitEnums,
        override val time: String?,
        override val flag: Flag,
        override val sample: SampleEnums,
    ) : BaseResult(value, unitEnum, time, flag, sample)

    data class Ketones(
        override val value: String,
        override val unitEnum: UnitEnums,
        override val time: String?,
        override val flag: Flag,
        override val sample: SampleEnums,
    ) : BaseResult(value, unitEnum, time, flag, sample)

    data class UricAcid(
        override val value: String,
        override val unitEnum: UnitEnums,
        override val time: String?,
        override val flag: Flag,
        override val sample: SampleEnums,
    ) : BaseResult(value, unitEnum, time, flag, sample)
}
