/*
 * Holds a video's URL and playback ratio, and derives width, height and byte size lazily from the
 * raw JSON set through setData.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

public class VideoInfo {
    private String url;//视频地址

    private float ratio;//播放时宽高比

    /**
     * 原始数据，宽高和大小从中解析
     */
    private JSONObject data;

    private int width;
    private int height;
    private long size;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        // 不保存该值
    }

    public void setDuration(int duration) {
        // 不保存该值
    }

    public void setAuthor(String author) {
        // 不保存该值
    }


    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setCategory(String category) {
        // 不保存该值
    }

    public void setLoaded(boolean loaded) {
        // 不保存该值
    }

    public void setCoverUrl(String coverUrl) {
        // 不保存该值
    }

    /**
     * Reads size, vwidth and vheight together from data.video_list.video_1; a missing object
     * returns early and any Throwable is swallowed, so the getters fall back to whatever the
     * fields hold.
     */
    private void parseVideoList() {
        if (this.data == null) {
            return;
        }
        try {
            JSONObject videoList = JSON.getJsonObject(this.data, "video_list");
            if (videoList == null) {
                return;
            }
            JSONObject video1 = JSON.getJsonObject(videoList, "video_1");
            if (video1 != null) {
                this.size = JSON.getLong(video1, "size", 0L);
                this.width = JSON.getInt(video1, "vwidth", 0);
                this.height = JSON.getInt(video1, "vheight", 0);
            }
        } catch (Throwable e) {
            //ignore
        }
    }

    public int getWidth() {
        // Without data the stored field is returned as is; with data, a width of zero or less
        // triggers a parse, e.g. {"video_list":{"video_1":{"vwidth":720}}} yields 720. If vwidth
        // is absent the default 0 stays, so each later call parses again.
        if (data == null) {
            return this.width;
        }
        if (this.width <= 0) {
            parseVideoList();
        }
        return this.width;
    }

    public int getHeight() {
        if (data == null) {
            return this.height;
        }
        if (this.height <= 0) {
            parseVideoList();
        }
        return this.height;
    }

    public long getSize() {
        if (data == null) {
            return this.size;
        }
        // One parse fills all three fields, so after getWidth a later getSize normally skips
        // parsing unless size came back as zero.
        if (this.size <= 0) {
            parseVideoList();
        }
        return this.size;
    }

    public JSONObject getData() {
        return this.data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
