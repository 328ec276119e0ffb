/*
 * Module-internal integer constants named as start and end markers.
 */
package com.cyvara.protocol

internal const val START = 123
internal const val END = 125
