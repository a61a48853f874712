package com.cyvozo.ext

/** True for a null or blank string. */
fun String?.isNull(): Boolean = isNullOrBlank()

/**
 * Both functions would compile to the same static isNull(String); this name avoids the clash.
 */
@JvmName("isNullValue")
fun isNull(value: String?): Boolean = value.isNull()
