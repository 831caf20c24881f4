/*
 * Queries ConnectivityManager afresh on every read of isConnected. It answers true when the
 * service is unavailable and false when there is no active network.
 */
package com.solvovia.sdk.common.data

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells, before each request, whether a network is up.
 */
internal class NetworkStateProvider(private val context: Context) {
    @Suppress("DEPRECATION")
    val isConnected: Boolean get() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        return cm.activeNetworkInfo?.isConnected == true
    }
}
