package com.zalrotia.xadv2

/**
 * Does nothing with the encrypted report and returns at once.
 */
suspend fun postAupec(encrypted: String?) {
}
