/*
 * Clears the device wallpaper and blanks the stored wallpaper success data, then empties the
 * wallpaper list and shows the empty group.
 */
package com.garrilix.show.feed.ui.fragment

import android.app.WallpaperManager
import android.os.Build

import com.garrilix.show.feed.ui.adapter.MineWallpaperAdapter
import com.garrilix.show.video.util.SetType

import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.SpHelper

/**
 * 删除壁纸
 */
class WallpaperClearAction(
    private val fragment: ShowSettingListFragment,
    private val adapter: MineWallpaperAdapter
) : () -> Unit {
    override fun invoke() {
        // From Android P on, one clearWallpaper call is used; on earlier versions the lock and
        // system wallpapers are cleared separately by flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WallpaperManager.getInstance(fragment.requireActivity()).clearWallpaper()
        } else {
            val wallpaperManager = WallpaperManager.getInstance(fragment.requireActivity())
            wallpaperManager.clear(WallpaperManager.FLAG_LOCK)
            wallpaperManager.clear(WallpaperManager.FLAG_SYSTEM)
        }
        SpHelper.putString(SetType.Wallpaper.keySuccessData, "")
        adapter.setList(listOf())
        fragment.binding.groupEmpty.visible()
    }
}
