/*
 * Connectivity transitions the watcher reports: a network became available, or was lost.
 */
package com.xy.network.watch

/**
 * 网络切换状态回调
 */
enum class NetworkChangeType(var desc: String) {
    AVAILABLE("有网络"),
    Lost("无网络")
}
