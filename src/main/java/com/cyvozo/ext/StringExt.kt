package com.cyvozo.ext

/** True for a null or blank string. */
fun isNull(value: String?): Boolean = value.isNullOrBlank()
