/*
 * Hooks for tracking an ad request and its return; both default empty.
 */
package com.zalrotia.xadv2

interface ITrackListener {

    fun adRequest(adId: String) {

    }

    fun adReturn(adId: String?, adCode: String? = null, platformName: String? = null) {

    }
}
