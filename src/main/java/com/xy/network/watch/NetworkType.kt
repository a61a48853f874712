/*
 * Connection kinds the watcher records; CMWAP stands for any cellular transport.
 */
package com.xy.network.watch

enum class NetworkType(desc: String) {
    AUTO("其他AUTO"),
    WIFI("wifi"),
    CMWAP("手机上网CMWAP"),
    VPN("手机VPN上网P"),
    NONE("无网络NONE")
}
