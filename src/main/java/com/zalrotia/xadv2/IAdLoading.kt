/*
 * Contract for showing and hiding an ad loading indicator, selected by type string.
 */
package com.zalrotia.xadv2

interface IAdLoading {
    fun showAdLoading(loadingType: String? = "1")
    fun dismissAdLoading(loadingType: String? = "1", time: Long = 0, allClose: Boolean = false)
}
