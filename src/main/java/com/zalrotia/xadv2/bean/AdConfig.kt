package com.zalrotia.xadv2.bean

/**
 * The ad layer's start-up settings: the ad app id, the SDK timeout in milliseconds, and the default
 * network (type 1 pangle, 2 gdt, 3 ks), app id and slot id used by the first and the second splash
 * when mediation has no config yet.
 */
class AdConfig {
    /**
     * Every field starts null and nothing here fills a default, so each reader has to handle a
     * missing value.
     */
    var appAdId: String? = null
    var timeOut: Int? = null
    var splashDefaultAdnType: Int? = null
    var splashDefaultAdnAppID: String? = null
    var splashDefaultAdnAdId: String? = null
    var splashAgainDefaultAdnType: Int? = null
    var splashAgainDefaultAdnAppID: String? = null
    var splashAgainDefaultAdnAdId: String? = null
}
