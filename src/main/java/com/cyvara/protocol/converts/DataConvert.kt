/*
 * Base class for frame decoders: hit selects a decoder by exact match on command, expand code and
 * payload length, then parse reports that payload.
 */
package com.cyvara.protocol.converts

import com.cyvara.protocol.ParseListener

abstract class DataConvert(
    val command: Int,
    val expandCode: Int,
    val length: Int
) {

    /**
     * Stays null until set; subclasses call it with ?. so frames still decode, silently, without
     * one.
     */
    var listener: ParseListener? = null

    open fun hit(command: Int, expandCode: Int, length: Int) =
        command == this.command &&
                expandCode == this.expandCode &&
                length == this.length

    /**
     * 转换比对
     *
     * @param data 去头去尾后剩余的具体数据
     *
     * @param origin 源数据 全量数据
     */
    abstract fun parse(data: List<Int>, origin: List<Int>)

}
