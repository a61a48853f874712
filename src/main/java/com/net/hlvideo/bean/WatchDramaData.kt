package com.net.hlvideo.bean

/**
 * Answer of the start-watching report (api/userVideo/startWatchVideoV3).
 * Nothing in the tree reads it; its fields are not known.
 */
class WatchDramaData
