package com.zalrotia.xadv2

/**
 * Does nothing with s and returns at once.
 */
suspend fun postAupec(s: String?) {
}
