package unnamed;

/** One page of the daily video banner: the video's cover, address and name. */
public class BannerItem {
    private String previewUrl;
    private String url;
    private String name;

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return previewUrl;
    }
}
