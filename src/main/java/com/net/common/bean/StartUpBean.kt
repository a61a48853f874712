package com.net.common.bean

/** Answer of the device report (api/appDevice/deviceReportV2). registerTime 0 = not known. */
class StartUpBean {
    /**
     * Defaults to 0, so a missing registerTime reads as not known.
     */
    var registerTime: Long = 0L
    var user: UserInfo? = null
}
