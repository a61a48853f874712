package com.xy.trackInstall.bean

import androidx.annotation.Keep

/** The tracking server's envelope. */
@Keep
data class TResponse<T>(var code: Int? = null, var msg: String? = null, var data: T? = null)

/** The attribution the tracking server found for this install. */
@Keep
data class TrackInstallBean(
    var adPlatform: String? = null,
    var advertiserId: String? = null,
    var adCampaignId: String? = null,
    var adCreativeId: String? = null,
    var channel: String? = null,
)
