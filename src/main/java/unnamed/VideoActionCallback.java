package unnamed;

import com.garrilix.common.model.callshow.VideoTypeListBean;

/** What a video page of the feed reports to its screen: collect, the set actions, release. */
public interface VideoActionCallback {
    /** Collect (true) or un-collect (false) the video. */
    void onStoreClick(boolean isCollect, VideoTypeListBean.Result.Data.Data_2 video);

    void onCollectChanged(boolean isCollect, VideoTypeListBean.Result.Data.Data_2 video);

    /** which: 0 call show, 1 live wallpaper, 2 ringtone. */
    void onSetClick(int which, VideoTypeListBean.Result.Data.Data_2 video);

    void onVideoRelease();
}
