package com.valvavia.sly.android.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Tells a page when the device goes onto Wi-Fi or mobile data, between [register] and [unregister]. */
class NetworkHelper(context: Context) {
    interface NetworkChangeCallback {
        fun onMobileConnected()
        fun onWifiConnected()
    }

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var callback: NetworkChangeCallback? = null
    private var registered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> callback?.onWifiConnected()
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> callback?.onMobileConnected()
            }
        }
    }

    fun setCallback(callback: NetworkChangeCallback?) {
        this.callback = callback
    }

    fun register() {
        if (registered) return
        connectivity.registerDefaultNetworkCallback(networkCallback)
        registered = true
    }

    fun unregister() {
        if (!registered) return
        connectivity.unregisterNetworkCallback(networkCallback)
        registered = false
    }
}
