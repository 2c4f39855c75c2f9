/*
 * Interleaves placeholder ad layouts into pages of list data and hands each placeholder to a load
 * callback. insertAds keeps its spacing counters across calls, so later pages continue the same
 * rhythm until a refresh resets them. Each placeholder is queued, and a timer passes queued
 * layouts to the callback newest first, one per second.
 */
package com.garrilix.ad.msdk.helper

import android.content.Context
import android.widget.FrameLayout
import java.util.Timer
import java.util.TimerTask
import unnamed.AdListItem
import unnamed.MainThreadPoster

class AdInsertHelper {
    private val timer: Timer by lazy { Timer() }
    private lateinit var context: Context
    private var adInterval = 0
    private var adIndex = -1
    private var itemsSinceAd = 0
    private var position = 0
    private var scheduled = false
    private lateinit var timerTask: TimerTask
    private var adLoadCallback: (FrameLayout) -> Unit = {}
    private val pendingAds = arrayListOf<FrameLayout>()

    /**
     * When the queue is empty it clears scheduled, so the next createAdLayout restarts this chain.
     */
    private fun scheduleNextAd() {
        if (pendingAds.isNotEmpty()) {
            adLoadCallback(pendingAds.last())
            pendingAds.remove(pendingAds.last())
            // 创建 TimerTask 并设置定时器
            timerTask = object : TimerTask() {
                override fun run() {
                    MainThreadPoster.post {
                        scheduleNextAd()
                    }
                }
            }
            timer.schedule(timerTask, 1000)
        } else {
            scheduled = false
        }
    }

    // 私有方法，用于创建广告布局
    private fun createAdLayout(): FrameLayout {
        val frameLayout = FrameLayout(context)
        frameLayout.tag = position
        pendingAds.add(frameLayout)
        // The first layout of a batch reaches the callback synchronously, before insertAds returns
        // its list.
        if (!scheduled) {
            scheduled = true
            scheduleNextAd()
        }
        return frameLayout
    }

    // 插入广告
    fun <T> insertAds(isRefresh: Boolean, dataList: List<T>?): List<AdListItem> {
        // An empty page with a nonzero interval does not return here and still reaches the end
        // check below.
        if (dataList.isNullOrEmpty() && adInterval == 0) return arrayListOf()
        if (isRefresh) {
            position = 0
            itemsSinceAd = position
        }

        val adList: ArrayList<AdListItem> = arrayListOf()

        dataList?.forEach { item ->
            //adIndex 传入0时当作间隔广告，在刚开始的时候插入一条广告
            val adCondition = adInterval == itemsSinceAd || adIndex != -1 && adIndex < adInterval && adIndex == itemsSinceAd
            // With adInterval 3 and adIndex 1 after a refresh, five items come out as 1, ad, 2, 3,
            // 4, ad, 5.
            if (adCondition) {
                // 类型 1：广告
                val adItem = AdListItem(1, null, null, createAdLayout())
                adList.add(adItem)
                itemsSinceAd = 0
                //指定广告位后，插入一条后清空指定广告位的值
                adIndex = -1
            }
            // 类型 0：数据
            val dataItem = AdListItem(0, null, item, null)
            adList.add(dataItem)
            itemsSinceAd += 1
            position += 1
        }
        // Closes a page that ends exactly on the interval, so six items at interval 3 end with an
        // ad.
        if (itemsSinceAd == adInterval) {
            val adItem = AdListItem(1, null, null, createAdLayout())
            adList.add(adItem)
            itemsSinceAd = 0
            position += 1
        }
        return adList
    }

    // 配置广告插入间隔和间隔广告位，并设置广告加载回调
    fun configure(context: Context, itemCount: Int = 0, adPosition: Int = -1, adLoadCallback: (FrameLayout) -> Unit) {
        // createAdLayout reads this lateinit context, so insertAds cannot create ads before
        // configure runs.
        this.context = context
        adInterval = itemCount
        adIndex = adPosition
        this.adLoadCallback = adLoadCallback
    }

    fun start(context: Context, itemCount: Int, adPosition: Int, adLoadCallback: (FrameLayout) -> Unit) =
        configure(context, itemCount, adPosition, adLoadCallback)
}
