/*
 * Exception for data that no known protocol command handles, carrying a message.
 */
package com.cyvara.protocol.exception

class NotSupportProtocolException(msg:String):IllegalStateException(msg) {
}
