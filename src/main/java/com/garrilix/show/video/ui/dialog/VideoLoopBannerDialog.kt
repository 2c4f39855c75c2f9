/*
 * Shows a full-screen banner of videos fetched one category at a time from typeList. A fetch
 * happens once in onCreate and again each time the swiper view is tapped. Each fetch moves
 * currentIndex forward through typeList and wraps to 0, incrementing loopCycle, which is sent with
 * the request along with a fixed "12". A response with data replaces videoList and rebinds the
 * banner. A response whose data is null removes that category from the caller's mutable list and
 * retries with the next one. Tapping an item opens VideoPlayActivity at that position and
 * dismisses. The first time the dialog is shown, a guide animation covers the banner.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.R
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.lxj.xpopup.impl.FullScreenPopupView
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer
import unnamed.AppResources
import unnamed.BannerItem
import unnamed.ImageLoader
import unnamed.RequestLauncher
import unnamed.ResultHandler
import unnamed.SpHelper

@SuppressLint("ViewConstructor")
class VideoLoopBannerDialog(context: Context, private val typeList: MutableList<String>) :
    FullScreenPopupView(context) {
    /**
     * Counts how many times currentIndex has wrapped past the end of typeList; it starts at 0 and
     * is sent as a string with each request.
     */
    private var loopCycle: Int = 0 //轮询的轮数
    /**
     * Starts at -1 so the first increment selects index 0.
     */
    private var currentIndex: Int = -1
    /**
     * Holds the raw entries of the latest successful response. Banner items are built from the
     * same list in the same order, so a banner position indexes straight into it.
     */
    private var videoList: List<VideoTypeListBean.Result.Data.Data_2> = ArrayList()

    private lateinit var banner: XBanner
    /** Owner of the banner's list requests (the dialog has no view model of its own). */
    private val requests = object : ViewModel() {}
    override fun getImplLayoutId(): Int = R.layout.dialog_video_loop_banner

    override fun onCreate() {
        super.onCreate()
        val lottieSwiperVideo = findViewById<LottieAnimationView>(R.id.lottieSwiperVideo)
        val clBanner = findViewById<ConstraintLayout>(R.id.clBanner)
        banner = findViewById<XBanner>(R.id.xBanner)
        //首次进入该页，显示指引
        if (SpHelper.getBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE", true)) {
            lottieSwiperVideo.visibility = View.VISIBLE
            clBanner.visibility = View.GONE
            SpHelper.putBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE",false)
        } else {
            lottieSwiperVideo.visibility = View.GONE
            clBanner.visibility = View.VISIBLE
        }

        // The banner data is already requested in onCreate whichever view is showing; this tap
        // only swaps visibility.
        lottieSwiperVideo.setOnClickListener {
            lottieSwiperVideo.visibility = View.GONE
            clBanner.visibility = View.VISIBLE
        }

        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.ivSwiper).setOnClickListener {
            getVideoTypeList()
        }

        getVideoTypeList()
    }

    /**
     * 根据新的类型，从新请求视频数据
     */
    private fun getVideoTypeList() {
        // This point is also reached after every category has been removed by null responses.
        if (typeList.isEmpty()) {
            ToastUtils.showToast(AppResources.getString(R.string.no_mo_data))
            return
        }
        // Example: with typeList of size 3 and currentIndex 2, it becomes 3, resets to 0, and
        // loopCycle goes from 0 to 1. The request then sends typeList[0] with "1".
        currentIndex++
        if (currentIndex >= typeList.size) {
            //达到了最大的列表，循环等于超过一轮，设置currentIndex为0
            currentIndex = 0
            loopCycle++
        }

        RequestLauncher.of(requests).getVideoTypeList(
            typeList[currentIndex], loopCycle.toString(), "12",
            ResultHandler { result ->
                result?.let {
                    // A null result is ignored entirely by the let, leaving the current banner
                    // unchanged.
                    if (it.data.data != null) {
                        val data = it.data.data
                        videoList = data
                        val list = mutableListOf<BannerItem>()
                        // One BannerItem is built per entry, in order, carrying its preview URL,
                        // URL and name.
                        for (i in data.indices) {
                            val bannerInfo = BannerItem()
                            bannerInfo.setPreviewUrl(data[i].pvurl)
                            bannerInfo.setUrl(data[i].url)
                            bannerInfo.setName(data[i].nm)
                            list.add(bannerInfo)

                        }
                        //请求数据成功之后，重新绑定数据
                        bindBanner(list)
                    } else {
                        //当前请求回来数据为null,则移除该数据
                        typeList.removeAt(currentIndex)
                        // The decrement after removeAt makes the recursive call's increment land
                        // on the element that shifted into the removed slot. Example: [a,b,c] at
                        // index 1 with b empty becomes [a,c] at index 0, and the next call
                        // requests c. If the removed item was last, the next increment wraps to 0
                        // and bumps loopCycle.
                        currentIndex--
                        getVideoTypeList()
                    }
                }
            }
        )
    }

    private fun bindBanner(list: List<BannerItem>) {
        // Autoplay is enabled only when there is more than one item.
        banner.setAutoPlayAble(list.size>1)
        banner.setIsClipChildrenMode(true)
        banner.setBannerData(R.layout.banner_video_loop, list)
        banner.setPageTransformer(Transformer.Scale)
        banner.loadImage { banner, any, view, i ->
            //加载封面
            ImageLoader.loadImage(context, list[i].getCoverUrl(), view.findViewById<ImageView>(R.id.ivPic), 24)
        }
        // position is passed with videoList, which lines up with the banner list, and the dialog
        // then dismisses.
        banner.setOnItemClickListener { banner, any, view, position ->
            VideoPlayActivity.start(
                context,
                position,
                videoList,
                1
            )
            dismiss()
        }
    }
}
