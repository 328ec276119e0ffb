/*
 * Exception for a frame that fails the CRC check; the message includes the data.
 */
package com.cyvara.protocol.exception

class CRCException(data:List<Int>) : IllegalStateException("CRC 验证失败:${data}") {
}
