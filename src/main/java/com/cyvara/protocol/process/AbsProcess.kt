/*
 * Base for chained stages: each convert handles data and may forward a reduced list to next,
 * passing origin along.
 */
package com.cyvara.protocol.process

import com.cyvara.protocol.ParseListener
import com.cyvara.protocol.exception.CRCException
import com.cyvara.protocol.exception.NotSupportProtocolException

abstract class AbsProcess {

    var next:AbsProcess?=null

    var listener: ParseListener? = null

    @Throws(CRCException::class, NotSupportProtocolException::class)
    abstract fun convert(data:List<Int>,origin:List<Int>)

}
