package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The generic fragment host: shows one fragment full screen, so a page written as a fragment can
 * be opened like an activity with [start].
 */
class BaseReplaceFragmentActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    override fun layoutId(): Int = R.layout.activity_replace_fragment

    override fun initView(savedInstanceState: Bundle?) {
        // After a re-creation the fragment manager restores the page itself.
        if (savedInstanceState != null) return
        val fragment = pending.remove(intent.getIntExtra(EXTRA_KEY, -1))
        if (fragment == null) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commitNow()
    }

    companion object {
        private const val EXTRA_KEY = "fragment_key"

        /** Fragments handed over to hosts not created yet, by the key their intent carries. */
        private val pending = HashMap<Int, Fragment>()
        private var nextKey = 0

        @JvmField
        val starter: Companion = this

        /** Opens [fragment] in a new host; nothing happens without a context. */
        fun start(fragment: Fragment, context: Context?) {
            if (context == null) return
            val key = nextKey++
            pending[key] = fragment
            val intent = Intent(context, BaseReplaceFragmentActivity::class.java).putExtra(EXTRA_KEY, key)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun startFragment(fragment: Fragment, context: Context?) = start(fragment, context)
    }
}
