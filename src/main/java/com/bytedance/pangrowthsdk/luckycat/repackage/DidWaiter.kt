/*
 * Waits for AppLog to load a non-empty did and then wakes every thread blocked on the shared
 * condition. On first access, the companion registers itself as an AppLog data observer. Only
 * onIdLoaded does any work. It checks the did, removes the observer and signals all waiters while
 * holding lock. Any thread that waits must use this same lock and condition.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage

import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONObject

/**
 * Holds a lock and condition that are signalled once AppLog has loaded a non-empty did.
 */
class DidWaiter : Interceptor {

    companion object : IDataObserver {
        init {
            Log.d("Wait4DidInterceptor", "init")
            AppLog.addDataObserver(this)
        }

        val lock = ReentrantLock()
        val condition: Condition = lock.newCondition()

        override fun onIdLoaded(did: String?, iid: String?, ssid: String?) {
            signalDidReady()
        }

        override fun onRemoteIdGet(
            changed: Boolean,
            oldDid: String?,
            newDid: String?,
            oldIid: String?,
            newIid: String?,
            oldSsid: String?,
            newSsid: String?
        ) {
        }

        override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {
        }

        override fun onAbVidsChange(vids: String?, extVids: String?) {
        }

        override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject?) {
        }

        private fun signalDidReady() {
            // An empty did returns without signalling, so the observer stays registered and a
            // later onIdLoaded call gets another chance.
            val didInit = AppLog.getDid().isNotEmpty()
            if (!didInit) return
            AppLog.removeDataObserver(this)
            // The lock must be held when calling signalAll; without it, Condition throws
            // IllegalMonitorStateException.
            lock.lock()
            try {
                condition.signalAll()
            } catch (e: Exception) {
            }
            lock.unlock()
        }
    }


}
