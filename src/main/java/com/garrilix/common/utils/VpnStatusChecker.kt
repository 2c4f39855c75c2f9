/*
 * Answers whether any active network carries VPN transport, and keeps the answer in the object's
 * fields for five minutes. isVpnConnected returns the cached value while it is fresh. Otherwise it
 * calls hasVpnTransport and stores the result through updateCache. hasVpnTransport itself neither
 * reads nor writes the cache.
 */
package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * 检测VPN连接状态，并添加缓存机制避免频繁检测
 */
object VpnStatusChecker {

    // 静态缓存，存储最近一次的VPN状态
    private var cachedVpnActive = false

    // 最后一次检测时间戳
    private var lastCheckTime = 0L

    // 缓存有效期（5分钟）
    private const val CACHE_VALID_DURATION = 5 * 60 * 1000

    /**
     * 判断当前是否有VPN连接，使用缓存机制
     * 如果缓存有效则直接返回缓存值，否则重新检测
     * @param context 上下文，用于检测VPN状态
     * @return 布尔值，true表示当前已连接VPN，false表示未连接VPN
     */
    @JvmStatic
    fun isVpnConnected(context: Context): Boolean {
        val currentTime = System.currentTimeMillis()

        // 如果缓存有效，直接返回缓存值
        if ((currentTime - lastCheckTime) <= CACHE_VALID_DURATION) {
            // This branch runs when the last scan was at most 300000 ms ago; lastCheckTime starts
            // at 0, so the first call always scans.
            return cachedVpnActive
        }

        // 缓存已过期，重新检测
        val isActive = hasVpnTransport(context)
        updateCache(isActive)

        return cachedVpnActive
    }

    /**
     * 更新缓存数据
     * @param isActive 当前VPN状态
     */
    private fun updateCache(isActive: Boolean) {
        lastCheckTime = System.currentTimeMillis()
        cachedVpnActive = isActive
    }

    /**
     * 判断是否有VPN连接
     * @param context 上下文，用于获取连接管理器
     * @return 布尔值，true表示当前已连接VPN，false表示未连接VPN
     */
    fun hasVpnTransport(context: Context): Boolean {
        // Called directly, this scans ConnectivityManager's network list on every call.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 遍历当前所有的网络连接
        connectivityManager.allNetworks.forEach { network: Network ->
            // 获取网络连接的状态信息
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // 检查是否存在 VPN 连接
            if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                // The first network with a VPN transport ends the scan; networks whose
                // capabilities come back null are skipped.
                return true
            }
        }
        return false
    }
}
