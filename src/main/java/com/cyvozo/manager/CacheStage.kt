package com.cyvozo.manager

/** When [com.net.common.network.AppCacheProxy] answers from its cache and when from the network. */
enum class CacheStage {
    /** The cached answer first (when there is one), then the network's answer only if it differs from it. */
    RESPONSE_DIF_TWICE
}
