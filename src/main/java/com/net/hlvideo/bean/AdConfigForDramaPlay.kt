package com.net.hlvideo.bean

/**
 * Banner ad timing on the drama player, in seconds: first show after [firstInsertSecond], shown for
 * [playSecond], hidden for [limitInsertSecond] between shows.
 */
class AdConfigForDramaPlay {
    /**
     * Example: 10, 5, 30 shows the banner at 10 s, hides it at 15 s and shows it again at 45 s.
     */
    var firstInsertSecond: Int? = null
    var playSecond: Int? = null
    var limitInsertSecond: Int? = null
}
