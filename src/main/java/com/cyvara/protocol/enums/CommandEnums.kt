/*
 * Matches a frame header by command, expand code and two length values. convert returns the entry
 * where all four are equal, here only SET_TIME, and otherwise throws IllegalStateException through
 * error.
 */
package com.cyvara.protocol.enums

internal enum class CommandEnums(val command: Int, val expand: Int, val len1: Int, val len2: Int) {
    SET_TIME(0x44, 0x66, 0, 6);

    companion object {
        fun convert(command: Int, expand: Int, len1: Int, len2: Int): CommandEnums {
            values().forEach {
                if (
                    it.command == command &&
                    it.expand == expand &&
                    it.len1 == len1 &&
                    it.len2 == len2
                ) return it
            }

            error("unknown command. command:$command,expand:$expand,len1:$len1,len2:$len2")
        }
    }
}
