/*
 * Renders a ringtone list that mixes audio rows with ad rows. In init, the delegate maps itemType
 * 0 to view type 12 (a ringtone row) and every other value to 11 (an ad row), then ties each type
 * to its layout. Ringtone rows show title, singer, duration, listen count, cover, a collect button
 * whose text and icon follow is_store, a play-status icon set by playType and a menu shown only
 * when isExpand is true. Buttons in the menu report clicks through the child-click listener. The
 * class is open, so subclasses can extend this binding.
 */
package com.garrilix.show.feed.ui.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.show.R
import com.garrilix.show.feed.bean.AudioItem
import com.garrilix.show.feed.bean.PlayType
import unnamed.ImageLoader
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import unnamed.AdListItem

open class RingtoneListAdapter : BaseDelegateMultiAdapter<AdListItem, BaseViewHolder>() {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<AdListItem>() {
            // The rule matches HomeSelectedMultiAdapter: an itemType of 0 yields 12, and anything
            // else yields 11.
            override fun getItemType(data: List<AdListItem>, position: Int): Int {
                val item = data[position]
                return if (item.itemType == 0) {
                    12
                } else {
                    11
                }
            }

        })
        getMultiTypeDelegate()?.let {
            it.addItemType(12, R.layout.item_ringtone_list)
            it.addItemType(11, R.layout.item_ringtone_ad)
        }
        // Taps on these four views go to the adapter's child-click listener instead of the
        // item-click listener.
        addChildClickViewIds(
            R.id.tvSetPhoneRingtone, R.id.tvSetColorRingtone, R.id.tvSetClock, R.id.tvCollect
        )
    }


    override fun convert(holder: BaseViewHolder, item: AdListItem) {
        when (holder.itemViewType) {
            11 -> {
                // The ad view is read from the untyped any field and cast to a nullable View. A
                // null value leaves the slot empty.
                val adView = item.any as android.view.View?
                val fl_ad = holder.getView<FrameLayout>(R.id.fl_ad)
                fl_ad.removeAllViews()
                adView?.let {
                    (it.parent as ViewGroup?)?.removeView(it)
                    fl_ad.addView(it)
                }
            }

            12 -> {
                val data = item.getData<AudioItem>()
                holder.setText(R.id.tvToolSoundTypeListTitle, data.title)
                holder.setText(R.id.tvAuthor, data.singer)
                // The duration is shown with a seconds suffix, e.g. 30 becomes "30秒".
                holder.setText(R.id.tvTime, "${data.duration}秒")
                holder.setText(
                    R.id.tvPeople, "${data.listencount.toInt() / 10000}万"
                )
                val ivToolSoundTypeListPlay = holder.getView<ImageView>(R.id.ivToolSoundTypeListPlay)
                ImageLoader.load(
                    context, data.imgurl, ivToolSoundTypeListPlay
                )
                val tvCollect = holder.getView<TextView>(R.id.tvCollect)

                // The icon starts as the not-collected one and is swapped only when is_store
                // equals "1". Any other value, null included, reads as not collected.
                var icon = R.mipmap.icon_sc
                if (data.is_store == "1") {
                    tvCollect.text = "已收藏"
                    icon = R.mipmap.icon_ysc
                } else {
                    tvCollect.text = "收藏"
                }
                // The icon is placed above the text. Because it is set on every bind, a recycled
                // row never keeps the previous row's icon.
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    null, AppCompatResources.getDrawable(context, icon), null, null
                )
                // PLAY and PAUSE each set an icon, and DEFAULT clears the image, so every bind
                // replaces whatever the recycled view showed.
                when (data.playType) {
                    PlayType.PLAY -> {
                        holder.setImageResource(
                            R.id.ivPlayStatus, R.mipmap.icon_bofang
                        )
                    }

                    PlayType.PAUSE -> {
                        holder.setImageResource(
                            R.id.ivPlayStatus, R.mipmap.icon_zanting
                        )
                    }

                    PlayType.DEFAULT -> {
                        holder.setImageDrawable(
                            R.id.ivPlayStatus, null
                        )
                    }
                }
                // The menu holding the set and collect buttons is gone unless isExpand is true.
                holder.setGone(R.id.clMenu, !data.isExpand)

            }
        }
    }
}
