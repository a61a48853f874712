// Stand-in for the analytics SDK's page-tracking interface (outside code): a screen that names its page.
package com.xy.track.ui

interface IActivityPoint {
    fun getPageCode(): String
    fun getPageName(): String
}
