/*
 * Exposes one method to web page scripts that logs the call and forwards the page's event id to
 * EventTracker under the App.UMENG_EVENT_KEY key.
 */
package com.garrilix.show.feed.ui.webvip.jsinterface

import android.util.Log
import android.webkit.JavascriptInterface

import com.garrilix.common.app.App

import unnamed.EventTracker

/**
 * JS事件统计的桥接接口
 */
class AndroidEventJsInterface{
    val TAG = "EventTrackingJsInterface"

    @JavascriptInterface
    fun setUmengPoint(eventId:String){
        Log.d(TAG, "setUmengPoint() called")
        EventTracker.getInstance().track(App.UMENG_EVENT_KEY,eventId)
    }
}
