/*
 * Shows a paged, pull-to-refresh list of sounds for one sound type, previews any item with a
 * single MediaPlayer, and after a confirmation dialog downloads an item and sets it as the
 * ringtone. Refresh and load-more both go through loadData to the view model, whose
 * soundTypeLiveData fills the adapter through loadListData. Playback state lives in three places
 * that must agree: mediaPlayer, playingPosition, and each item's isPlay/isPause flags, which the
 * click handler, stopPlayback and the completion listener update before calling
 * notifyDataSetChanged. Setting a ringtone first needs write-settings permission.
 */
package com.garrilix.norrelix.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.OkGoDownloadUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.norrelix.R
import com.garrilix.norrelix.adapter.ToolSoundTypeListAdapter
import com.garrilix.norrelix.databinding.ToolFragmentSoundTypeListBinding
import com.garrilix.norrelix.dialog.ToolSetSoundTypeDialog
import com.garrilix.norrelix.viewModel.SoundTypeListViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.loadListData
import com.lxj.xpopup.XPopup
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import unnamed.RingtoneSetter
import unnamed.SpHelper
import unnamed.StoragePathUtil

class ToolSoundTypeListFragment : BaseDbFragment<SoundTypeListViewModel, ToolFragmentSoundTypeListBinding>() {

    private val soundAdapter by lazy { ToolSoundTypeListAdapter() }
    /**
     * Default type id, replaced in initView by the stored "SOUND_TYPE" preference when one exists;
     * every list request sends it.
     */
    private var soundType = "315873"

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Adapter index of the item loaded in mediaPlayer, or -1 when none; the click handler compares
     * it with the tapped position to choose between pause, resume or a new track.
     */
    private var playingPosition: Int = -1

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // The 8000 ms delay closes the indicator as failed if no data arrives first; a refresh
            // also stops the preview and clears playingPosition because the list is replaced and
            // old indexes would point at other items.
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            stopPlayback()
            playingPosition = -1
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000, false, false)
        }
        // Page size is sent as the string "20"; isRefresh tells the view model whether to start
        // again from the first page.
        mViewModel.getSoundTypeList(isRefresh, soundType, "20")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        soundType = SpHelper.getStringOrDefault("SOUND_TYPE", soundType)
        initRecyclerView()
        mDatabind.refreshLayout.autoRefresh()
        mDatabind.refreshLayout.setOnRefreshListener { loadData(true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { loadData(false) }
    }

    override fun createObserver() {
        // Any app-wide stop request ends the current preview.
        appViewModel.stopPlayEvent.observeInFragment(this) {
            stopPlayback()
        }
        mViewModel.soundTypeLiveData.observe(viewLifecycleOwner) {
            it.loadListData(soundAdapter, mDatabind.refreshLayout)
        }
    }

    override fun layoutId() = R.layout.tool_fragment_sound_type_list

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvSound.init(LinearLayoutManager(context), soundAdapter, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.rvSound.setOnScrollChangeListener { _, _, _, _, oldScrollY ->
                // 列表滚动时发出通知
                if (oldScrollY >= 5 || oldScrollY <= -5) {
                    appViewModel.listScrollEvent.value = true
                }
            }
        }
        soundAdapter.setOnItemClickListener { adapter, view, position ->
            if (playingPosition == position && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
                (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPause = true
                soundAdapter.notifyDataSetChanged()
            } else if (playingPosition == position) {
                mediaPlayer?.start()
                (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = true
                (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPause = false
                soundAdapter.notifyDataSetChanged()
            } else {
                repeat(soundAdapter.data.size) {
                    (soundAdapter.data[it] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
                    (soundAdapter.data[it] as SoundTypeListBean.Result.Data.Data_2).isPause = false
                }
                (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = true
                soundAdapter.notifyDataSetChanged()
                releasePlayer()
                startPlayback((soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).audiourl, position)
            }
            // Recorded in all three branches, so the next tap is compared against this item.
            playingPosition = position
        }
        soundAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvSetSound -> {
                    activity?.let {
                        // Without WRITE_SETTINGS the ringtone cannot be set, so the user is sent
                        // to the system screen and this tap ends; they must tap again after
                        // granting.
                        if (!Settings.System.canWrite(it)) {
                            requestWriteSettings()
                            return@setOnItemChildClickListener
                        }
                        XPopup.Builder(it).asCustom(
                            ToolSetSoundTypeDialog(it) {
                                // The item's title serves both as the saved file name and as the
                                // ringtone name.
                                downloadSound(
                                    (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).audiourl,
                                    (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).title
                                )
                            }
                        ).show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page when the list is still empty on return, for example after an
        // earlier request failed.
        if (soundAdapter.data.isEmpty()) {
            mViewModel.getSoundTypeList(true, soundType, "20")
        }
    }

    override fun onPause() {
        super.onPause()
        // The preview stops whenever the fragment leaves the foreground.
        stopPlayback()
    }

    override fun onDetach() {
        super.onDetach()
        releasePlayer()
    }

    private fun requestWriteSettings() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
            activity?.let {
                // The package URI opens the settings page for this app only; with no activity the
                // intent carries no data.
                data = Uri.parse("package:${it.packageName}")
            }
        }
        startActivity(intent)
    }

    /**
     * 停止音频播放
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        mediaPlayer?.apply {
            try {
                // Only a playing player is stopped and its item cleared; a paused item keeps its
                // flags and playingPosition. Errors from the player's state are caught and logged.
                if (isPlaying) {
                    stop()
                    (soundAdapter.data[playingPosition] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
                    soundAdapter.notifyDataSetChanged()
                    playingPosition = -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 启动音频播放
     *
     * @param audioUrl 要播放的音频 URL
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun startPlayback(audioUrl: String, position: Int) {
        // A new player per track; prepareAsync returns at once and start waits for onPrepared, so
        // the main thread never blocks on the network.
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(audioUrl)
                prepareAsync()
                setOnPreparedListener {
                    it.start()
                }
                setScreenOnWhilePlaying(true)
                setOnCompletionListener {
                    // On completion both flags are cleared so the row shows idle; playingPosition
                    // is kept, so tapping the same item takes the resume branch and start() plays
                    // from the beginning.
                    if (position != -1) {
                        (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPlay = false
                        (soundAdapter.data[position] as SoundTypeListBean.Result.Data.Data_2).isPause = false
                        soundAdapter.notifyDataSetChanged()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 下载音频文件
     *
     * @param audioUrl 要下载的音频 URL
     */
    private fun downloadSound(audioUrl: String, soundName: String) {
        OkGoDownloadUtil().apply {
            // The file is saved under the "jlCallShow" download directory and named by soundName.
            download(audioUrl, activity?.let { StoragePathUtil.getDownloadDir(it, "jlCallShow") }!!, soundName, object : HttpManager.FileCallback {

                override fun onResponse(file: File) {
                    // The callback can arrive after the fragment is gone, so it returns early
                    // instead of touching the activity.
                    if (isFragmentInvalid()) return
                    activity?.let {
                        if (RingtoneSetter.setRingtone(it, file.getAbsolutePath(), soundName)) {
                            ToastUtils.showShortFormat("铃声设置完成")
                            // The chosen name is stored only when the ringtone was actually set.
                            SpHelper.putString("SET_SOUND_NAME", soundName)
                        } else {
                            ToastUtils.showShortFormat("铃声设置失败")
                        }
                    }
                }

                // Progress and start events are ignored; only success and failure are shown.
                override fun onProgress(process: Float, total: Long) {}

                override fun onBefore() {}

                override fun onError(error: String) {
                    if (isFragmentInvalid()) return
                    ToastUtils.showShortFormat("下载失败")
                }

            })
        }
    }

    /**
     * 释放 MediaPlayer 资源
     */
    private fun releasePlayer() {
        mediaPlayer?.apply {
            try {
                // Called before every new track and on detach; any exception is logged.
                stop()
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
