/*
 * Adapts a native-data object to the banner's feed source by reading the feed out of its mFeed
 * field through reflection.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.utils.Reflector;

import unnamed.VideoItem;

public class NativeFeedWrapper implements DPBanner.FeedSource<VideoItem> {

    public BaseNativeData nativeData;

    public NativeFeedWrapper(BaseNativeData data) {
        nativeData = data;
    }

    /**
     * Looks up the BaseNativeData class by name with this wrapper's class loader and reads mFeed
     * from the held object. A reflection failure is printed and yields null, so callers must
     * handle null.
     */
    public VideoItem getFeed() {
        try {
            // 通过反射读取 BaseNativeData 中的 mFeed 字段
            Reflector bean = Reflector.on("com.bytedance.sdk.dp.host.core.bunative.BaseNativeData", true, getClass().getClassLoader());
            return (VideoItem) bean.field("mFeed").get(nativeData);
        } catch (Reflector.DPReflectedException e) {
            e.printStackTrace();
        }
        return null;
    }

}
