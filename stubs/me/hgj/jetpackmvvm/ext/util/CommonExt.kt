// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: the members the app calls.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
