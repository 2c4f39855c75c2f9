/*
 * Drives a sound search screen: a two-column grid of hot or history keywords, a result list whose
 * rows play a preview, and a per-row button that downloads the sound and sets it as the ringtone.
 * Typing, the search key, the title bar's right button or a keyword tap all go through
 * performSearch, which asks the view model for results; the observed soundList then refills the
 * result adapter. One MediaPlayer and playingIndex are shared by all rows and tie the current
 * player to one row. Each row's play and pause flags are changed in place and then redrawn with
 * notifyDataSetChanged.
 */
package com.garrilix.norrelix.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.OkGoDownloadUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.norrelix.R
import com.garrilix.norrelix.adapter.ToolSoundHotAdapter
import com.garrilix.norrelix.adapter.ToolSoundTypeListAdapter
import com.garrilix.norrelix.databinding.ToolFragmentSearchSoundBinding
import com.garrilix.norrelix.viewModel.SearchSoundViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.lxj.xpopup.util.KeyboardUtils
import com.vector.update_app.HttpManager

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ActivityInitHelper
import unnamed.PathUtils
import unnamed.RingtoneSetter
import unnamed.SpHelper

class ToolSearchSoundFragment : BaseDbFragment<SearchSoundViewModel, ToolFragmentSearchSoundBinding>() {
    private var mediaPlayer: MediaPlayer? = null
    private val soundHotAdapter: ToolSoundHotAdapter by lazy { ToolSoundHotAdapter() }
    private val soundSearchAdapter: ToolSoundTypeListAdapter by lazy { ToolSoundTypeListAdapter() }
    /**
     * Row of the result list that the current player belongs to, or -1 for none. onSoundItemClick
     * sets it and stopPlaybackIfPlaying resets it. onPlaybackCompleted leaves it as it is, so
     * tapping the same row after a preview ends takes the resume branch.
     */
    private var playingIndex = -1

    // Asks for the permission to modify system settings, needed to set the ringtone.
    private fun openWriteSettings() {
        // This action string is the value of Settings.ACTION_MANAGE_WRITE_SETTINGS. The package
        // URI opens the screen for this app; with no activity the intent goes out without it.
        val intent = Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
        activity?.let {
            intent.data = Uri.parse("package:${it.packageName}")
        }
        startActivity(intent)
    }

    /**
     * index is captured when the listener is created in playSound. If the list was replaced and is
     * now shorter, the size check skips the update instead of indexing past the end.
     */
    private fun onPlaybackCompleted(index: Int, fragment: ToolSearchSoundFragment, player: MediaPlayer) {
        // The index is the one captured when playback started. If the list has been replaced
        // since, the index is also checked against the current list size.
        if (index != -1 && index < fragment.soundSearchAdapter.data.size) {
            (fragment.soundSearchAdapter.data[index] as SoundTypeListBean.Result.Data.Data_2).setPlay(false)
            (fragment.soundSearchAdapter.data[index] as SoundTypeListBean.Result.Data.Data_2).setPause(false)
            fragment.soundSearchAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(url: String, index: Int) {
        // A new player is made on every call. The only caller runs stopPlayer first, so the old
        // instance is stopped and released before this field is overwritten.
        mediaPlayer = MediaPlayer()
        val player = mediaPlayer
        try {
            player?.setDataSource(url)
            // Preparation runs in the background, and onPrepared starts playback. The listeners
            // are attached after this call, while it is still in progress.
            player?.prepareAsync()
            player?.setOnPreparedListener { player1 -> onPrepared(player1) }
            player?.setScreenOnWhilePlaying(true)
            val fragment = this
            player?.setOnCompletionListener { player1 -> onPlaybackCompleted(index, fragment, player1) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerViews() {
        mDatabind.rvSoundHot.setupRecyclerView(GridLayoutManager(context, 2), soundHotAdapter, false)
        val fragment = this
        soundHotAdapter.setOnItemClickListener { adapter1, view4, i ->
            onHotItemClick(fragment, adapter1, view4, i)
        }
        mDatabind.rvSound.setupRecyclerView(LinearLayoutManager(context), soundSearchAdapter, false)
        soundSearchAdapter.setEmptyView(R.layout.tool_empty_search_sound)
        // View.setOnScrollChangeListener exists from API 23, so older devices get no
        // hide-keyboard-on-scroll behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.rvSound.setOnScrollChangeListener { view4, i, i1, i2, i3 ->
                onScrollChanged(fragment, view4, i, i1, i2, i3)
            }
        }
        val adapter = soundSearchAdapter
        adapter.setOnItemClickListener { adapter1, view4, i -> onSoundItemClick(fragment, adapter1, view4, i) }
        // Row taps control preview playback, while taps on child views inside a row go to the
        // ringtone handler.
        adapter.setOnItemChildClickListener { adapter2, view4, i -> onSoundItemChildClick(adapter, fragment, adapter2, view4, i) }
    }


    /**
     * mediaPlayer is left pointing at the released player. If stop throws, the exception is
     * printed and release is skipped.
     */
    private fun stopPlayer() {
        val player = mediaPlayer
        if (player != null) {
            try {
                player.stop()
                player.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onPrepared(player: MediaPlayer) {
        player.start()
    }

    private fun onSoundItemClick(
        fragment: ToolSearchSoundFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Tapping the row that already owns the player toggles pause and resume. Tapping another
        // row clears every row's flags, marks the new row, and swaps in a new player. Example: row
        // 2 playing, tap 2 pauses it, tap 2 again resumes it, then tap 5 clears all rows, marks 5
        // and starts 5's URL.
        if (fragment.playingIndex == i) {
            if (fragment.mediaPlayer?.isPlaying == true) {
                fragment.mediaPlayer?.pause()
                (fragment.soundSearchAdapter.data[i] as SoundTypeListBean.Result.Data.Data_2).setPlay(false)
                (fragment.soundSearchAdapter.data[i] as SoundTypeListBean.Result.Data.Data_2).setPause(true)
                fragment.soundSearchAdapter.notifyDataSetChanged()
            } else {
                fragment.mediaPlayer?.start()
                (fragment.soundSearchAdapter.data[i] as SoundTypeListBean.Result.Data.Data_2).setPlay(true)
                (fragment.soundSearchAdapter.data[i] as SoundTypeListBean.Result.Data.Data_2).setPause(false)
                fragment.soundSearchAdapter.notifyDataSetChanged()
            }
        } else {
            for (i1 in 0 until fragment.soundSearchAdapter.data.size) {
                (fragment.soundSearchAdapter.data[i1] as SoundTypeListBean.Result.Data.Data_2).setPlay(false)
                (fragment.soundSearchAdapter.data[i1] as SoundTypeListBean.Result.Data.Data_2).setPause(
                    false
                )
            }
            (fragment.soundSearchAdapter.data[i] as SoundTypeListBean.Result.Data.Data_2).setPlay(true)
            fragment.soundSearchAdapter.notifyDataSetChanged()
            fragment.stopPlayer()
            fragment.playSound(
                (fragment.soundSearchAdapter.data[i] as SoundTypeListBean.Result.Data.Data_2).audiourl,
                i
            )
        }
        // This is recorded in both branches, so a later tap on the same row counts as a toggle.
        fragment.playingIndex = i
    }

    private fun onSoundItemChildClick(
        soundAdapter: ToolSoundTypeListAdapter,
        fragment: ToolSearchSoundFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        if (view.id == R.id.tvSetSound) {
            // Writing the ringtone needs write-settings access (Settings.System.canWrite, API
            // 23+). Without it the user is sent to the grant screen, and the tap has to be
            // repeated afterwards.
            if (Settings.System.canWrite(soundAdapter.context)) {
                fragment.downloadAndSetRingtone(
                    (fragment.soundSearchAdapter.data[i] as SoundTypeListBean.Result.Data.Data_2).audiourl,
                    (fragment.soundSearchAdapter.data[i] as SoundTypeListBean.Result.Data.Data_2).title
                )
            } else {
                fragment.openWriteSettings()
            }
        }
    }

    private fun onEditorAction(fragment: ToolSearchSoundFragment, view: TextView?, i: Int, event: KeyEvent?): Boolean {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Returning false leaves the key to the default editor
        // handling.
        if (i == 3) {
            fragment.performSearch(fragment.mDatabind.etSearch.text.toString())
        }
        return false
    }

    private fun downloadAndSetRingtone(url: String, title: String) {
        // The file goes into the directory PathUtils returns for the name "jlCallShow" and is
        // named after the sound's title. The !! throws if the fragment has no activity when this
        // starts.
        OkGoDownloadUtil().download(
            url,
            activity?.let { PathUtils.getDir(it, "jlCallShow") }!!,
            title,
            object : HttpManager.FileCallback {
                override fun onError(error: String) {
                    // The download can finish after the view is gone, so each callback checks
                    // isViewDestroyed before showing a toast.
                    if (isViewDestroyed()) {
                        return
                    }
                    ToastUtils.showShort("下载失败")
                }

                override fun onResponse(file: File) {
                    if (!isViewDestroyed()) {
                        activity?.let {
                            val title1 = title
                            val absolutePath = file.absolutePath
                            // RingtoneSetter.set reports success as a boolean. Only on success is
                            // the title stored under SET_SOUND_NAME.
                            if (RingtoneSetter.set(it, absolutePath, title1)) {
                                ToastUtils.showShort("铃声设置完成")
                                SpHelper.put("SET_SOUND_NAME", title1)
                            } else {
                                ToastUtils.showShort("铃声设置失败")
                            }
                        }
                    }
                }

                override fun onProgress(f: Float, l: Long) {
                }

                override fun onBefore() {
                }
            })
    }

    private fun onHotItemClick(fragment: ToolSearchSoundFragment, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        (fragment.mViewModel as SearchSoundViewModel).searchKeyword.value = (fragment.soundHotAdapter.data[i] as String)
        fragment.performSearch(fragment.soundHotAdapter.data[i] as String, true)
    }

    /**
     * z true means a committed search: keyboard hidden, history panel hidden, focus cleared. z
     * false (live typing) keeps history visible. Empty text only changes these visibility flags
     * and sends no request. Otherwise the old results are cleared first, the hot panel is hidden,
     * and the view model is asked for s.
     */
    private fun performSearch(s: String, z: Boolean = true) {
        val text: EditText = mDatabind.etSearch
        if (z) {
            KeyboardUtils.hideSoftInput(text)
            (mViewModel as SearchSoundViewModel).showHistory.value = false
            text.clearFocus()
        } else {
            (mViewModel as SearchSoundViewModel).showHistory.value = true
        }
        if (!TextUtils.isEmpty(s)) {
            soundSearchAdapter.data.clear()
            soundSearchAdapter.notifyDataSetChanged()
            (mViewModel as SearchSoundViewModel).showHot.value = false
            mViewModel.requestSearchSoundList(s)
        }
    }


    private fun onScrollChanged(fragment: ToolSearchSoundFragment, view: View?, i: Int, i1: Int, i2: Int, i3: Int) {
        // i3 is the old vertical scroll position the listener reports. Once it is 3 or more away
        // from zero, the keyboard and history panel are hidden.
        if (i3 >= 3 || i3 <= -3) {
            KeyboardUtils.hideSoftInput(fragment.mDatabind.etSearch)
            (fragment.mViewModel as SearchSoundViewModel).showHistory.value = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlaybackIfPlaying() {
        val player = mediaPlayer
        if (player != null) {
            try {
                if (player.isPlaying) {
                    player.stop()
                    (soundSearchAdapter.data[playingIndex] as SoundTypeListBean.Result.Data.Data_2).setPlay(false)
                    soundSearchAdapter.notifyDataSetChanged()
                    playingIndex = -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * historyWords fills the keyword grid, and each soundList emission replaces the whole result
     * list.
     */
    override fun createObserver() {
        super.createObserver()
        (mViewModel as SearchSoundViewModel).historyWords.observe(
            viewLifecycleOwner,
            Observer { list -> soundHotAdapter.setList(list) })
        (mViewModel as SearchSoundViewModel).soundList.observe(
            viewLifecycleOwner,
            Observer { list ->
                soundSearchAdapter.setList(list)
            })
    }

    override fun initData() {
        super.initData()
        // Loads the keyword list shown before any search is made.
        mViewModel.requestSoundHotList()
    }

    override fun initView(bundle: Bundle?) {
        // The click handler and view model are handed to the data-binding layout.
        mDatabind.setClick(SearchClickHandler())
        mDatabind.setViewModel(mViewModel)
        ActivityInitHelper.init(activity)
        setupRecyclerViews()
        // Show the keyboard once the page has settled.
        GlobalScope.launch(Dispatchers.Main) {
            delay(200)
            KeyboardUtils.showSoftInput(mDatabind.etSearch)
        }
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(view: View) {
            }

            override fun onLeftClick(view: View) {
                activity?.finish()
            }

            override fun onRightClick(view: View) {
                performSearch(mDatabind.etSearch.text.toString())
            }
        })
        val fragment = this
        mDatabind.etSearch.setOnEditorActionListener { view, i, event ->
            onEditorAction(
                fragment,
                view,
                i,
                event
            )
        }
        // Every edit stops any preview and sets the loading and hot flags from the trimmed text.
        // Non-empty text is searched live. Example: typing "ab" sends a search for "a", then one
        // for "ab", each clearing the list first.
        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val s = mDatabind.etSearch.text.toString().trim()
                (mViewModel as SearchSoundViewModel).searchLoading.value = s.length > 0
                (fragment.mViewModel as SearchSoundViewModel).showHot.value = s.length == 0
                fragment.stopPlaybackIfPlaying()
                if (s.length > 0) {
                    fragment.performSearch(s, false)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_search_sound
    }

    /**
     * Releases the shared player when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        stopPlayer()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(mDatabind.etSearch)
    }

    /**
     * Bound to the layout as its click handler. Clearing sets searchKeyword to empty, and focusing
     * reopens the history panel.
     */
    inner class SearchClickHandler {
        fun clearSearchText() {
            (mViewModel as SearchSoundViewModel).searchKeyword.value = ""
        }

        fun focusSearchInput() {
            mDatabind.etSearch.setFocusable(true)
            (mViewModel as SearchSoundViewModel).showHistory.value = true
        }
    }
}
