// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: the members the app calls.
package me.hgj.jetpackmvvm.base

import android.app.Application

/** The running Application, as JetpackMvvm's start-up provider records it. */
class Ktx {
    companion object {
        val app: Application
            get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Application
    }
}
