/*
 * Static helpers: one reports TTVideoEngine's version, and the other builds a new TtVideoPlayer
 * for the given context on each call.
 */
package unnamed;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

/**
 * 视频引擎选择
 */
public class VideoEngineFactory{

    public static String getEngineVersion(){
        return TTVideoEngine.getEngineVersion();
    }

    /**
     * 创建播放引擎
     *
     */
    public static BasePlayer createPlayerEngine(Context context){
        return new TtVideoPlayer(context);
    }
}
