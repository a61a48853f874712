/*
 * Tracks device connectivity and republishes it as two streams: connection kind and available/lost
 * transitions. A NetworkWatch registers itself with ConnectivityManager when constructed and keeps
 * the last kind in currentNetworkType. Capability callbacks classify the transport and post a kind
 * only when it differs from the stored one. Available and lost callbacks post transitions only
 * once some kind has been recorded. Loss always resets the kind to NONE.
 */
package com.xy.network.watch

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.xy.common.ext.debugLog

class NetworkWatch(var context: Context) : ConnectivityManager.NetworkCallback() {
    /**
     * Stays null until the first capability or loss callback; while it is null, onAvailable and
     * onLost post no transition.
     */
    var currentNetworkType: NetworkType? = null

    init {
        // A builder with no added criteria gives the platform's default request, so callbacks
        // cover ordinary connected networks.
        val request: NetworkRequest = NetworkRequest.Builder().build()
        val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        // If the service lookup does not yield a ConnectivityManager, nothing is registered and no
        // callbacks ever arrive.
        if (systemService is ConnectivityManager) {
            systemService.registerNetworkCallback(request, this)
        }

    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Because the kind is still null on the first availability after construction, that report
        // posts nothing. After onLost it holds NONE, so a later onAvailable posts AVAILABLE.
        if (currentNetworkType != null) {
            debugLog("网络发生变化 : 无网络切换到有网络", "XNetWork")
            postNetworkChange(NetworkChangeType.AVAILABLE)
        }
        debugLog("onAvailable: 网络已连接", "XNetWork")
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Checks run Wi-Fi, then cellular, then VPN, so a network reporting both Wi-Fi and VPN
        // transports is recorded as WIFI.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            // Repeated capability updates for the same kind are dropped, so observers see each
            // kind only when it changes.
            if (currentNetworkType != NetworkType.WIFI) {
                debugLog("当前网络类型为：wifi", "XNetWork")
                currentNetworkType = NetworkType.WIFI
                postNetworkState(NetworkType.WIFI)
            }
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            if (currentNetworkType != NetworkType.CMWAP) {
                debugLog("当前网络类型为：蜂窝网络", "XNetWork")
                currentNetworkType = NetworkType.CMWAP
                postNetworkState(NetworkType.CMWAP)
            }
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            if (currentNetworkType != NetworkType.VPN) {
                debugLog("当前网络类型为：VPN", "XNetWork")
                currentNetworkType = NetworkType.VPN
                postNetworkState(NetworkType.VPN)
            }
        } else {
            // Any transport not matched above, such as Ethernet, is recorded as AUTO.
            if (currentNetworkType != NetworkType.AUTO) {
                debugLog("当前网络类型为：其他网络", "XNetWork")
                currentNetworkType = NetworkType.AUTO
                postNetworkState(NetworkType.AUTO)
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        if (currentNetworkType != null) {
            debugLog("网络发生变化 : 有网络切换到无网络", "XNetWork")
            postNetworkChange(NetworkChangeType.Lost)
        }
        // Whichever network is reported lost, the kind becomes NONE and is posted unconditionally.
        currentNetworkType = NetworkType.NONE
        postNetworkState(NetworkType.NONE)
        debugLog("onLost: " + "网络已断开", "XNetWork")
    }

    private fun postNetworkChange(changeType: NetworkChangeType) {
        NetworkChangeLiveData.setNetState(changeType)
    }

    private fun postNetworkState(type: NetworkType) {
        NetworkStateLiveData.setNetState(type)
    }
}
