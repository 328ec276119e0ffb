/*
 * Drops the first four elements (the address) from data and forwards the rest, with origin
 * unchanged, to next.
 */
package com.cyvara.protocol.process

class StripAddressProcess:AbsProcess() {

    override fun convert(data: List<Int>, origin: List<Int>) {

        if (data.isEmpty() || data.size < 4) {
            throw IllegalStateException("数据错误,无法剥离地址:$data")
        }

        // Exactly four elements leave nothing, and that case is rejected below.
        val result = data.subList(4, data.size)
        if (result.isEmpty()) {
            throw IllegalStateException("数据错误,无法确定协议命令:$data")
        }

        next?.convert(result, origin)
    }
}
