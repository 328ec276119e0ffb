/*
 * Reassembles incoming packets into complete frames and passes each frame to a three-stage process
 * chain that is built once, on first use. Bytes collect in a shared cache that persists across
 * calls until the END value arrives, so one frame may span several packets. The listener given
 * here is pushed into every stage of the chain. The unit field is read by HistoryConvert when it
 * scales and labels glucose values.
 */
package com.cyvara.protocol

import com.cyvara.protocol.enums.UnitEnums
import com.cyvara.protocol.exception.CRCException
import com.cyvara.protocol.exception.NotSupportProtocolException
import com.cyvara.protocol.process.AbsProcess
import com.cyvara.protocol.process.RealDataProcess
import com.cyvara.protocol.process.StripAddressProcess
import com.cyvara.protocol.process.VerifyCRCProcess

object Parse {

    /**
     * Stages are linked through next before the head is returned, because the listener methods and
     * process both start from that head.
     */
    private val chain by lazy {
        val verifyCRCProcess = VerifyCRCProcess()
        val stripAddressProcess = StripAddressProcess()
        verifyCRCProcess.next = stripAddressProcess
        stripAddressProcess.next = RealDataProcess()
        return@lazy verifyCRCProcess
    }

    private val cache = mutableListOf<Int>()

    fun setParseListener(listener: ParseListener) {
        this.listener = listener
        var c: AbsProcess? = chain
        while (c != null) {
            c.listener = listener
            c = c.next
        }
    }

    fun removeListener() {
        listener = null
        var c: AbsProcess? = chain
        while (c != null) {
            c.listener = null
            c = c.next
        }
    }

    var unit = UnitEnums.MMOL

    private var listener: ParseListener? = null

    @Throws(CRCException::class, NotSupportProtocolException::class)
    fun process(data: List<Int>) {
        println(data)
        // A packet starting with START ('{') drops leftover partial bytes; an empty list throws.
        if (data.first() == START) {
            cache.clear()
        }
        data.forEach {
            cache.add(it)
            // END ('}') ends a frame; later bytes in the same packet start the next frame.
            if (cache.last() == END) {
                // Copies are passed because the cache is cleared on the next line; handing over
                // the cache itself would give the chain a list that then empties.
                chain.convert(cache.toMutableList(), cache.toMutableList())
                cache.clear()
            }
        }
    }

}
