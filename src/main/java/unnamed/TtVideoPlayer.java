/*
 * Wraps a TTVideoEngine behind the BasePlayer interface. The constructor creates the engine and a
 * shared speed setting. startPlayback runs progressTask at once if a surface is attached;
 * otherwise it hands the task to taskExecutor, which setSurface later starts. progressTask starts
 * the message-1001 loop, which reports the position every 60 ms, and calls play. Engine callbacks
 * go through playerListener, which turns load and playback states into negative codes for the
 * listener. suppressEvents drops most callbacks after the engine reports state 3.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;

class TtVideoPlayer extends BasePlayer {

    private TTVideoEngine engine;

    /**
     * Calls play on the engine and schedules the first progress tick. Each tick then reschedules
     * itself in handleMessage.
     */
    private Runnable progressTask;// 进度 任务

    /**
     * Keeps the current speed so getSpeed works even when the engine is null, and so setSpeed can
     * re-apply the same object.
     */
    private PlaybackParams playbackParams;// 参数

    private TaskExecutor taskExecutor;
    private boolean surfaceAttached = false;
    /**
     * Set when the engine reports playback state 3. It is cleared by onRenderStart, onError,
     * onVideoStatusException, setDataSource and setUrl.
     */
    private boolean suppressEvents = false;

    /**
     * -1 means no aspect ratio is known. onVideoSizeChanged rescales the height only when this is
     * positive.
     */
    private float sarRatio = -1;

    TtVideoPlayer(Context context) {
        progressTask = new Runnable() {
            @Override
            public void run() {
                // schedule progress updates
                handler.sendEmptyMessageDelayed(1001, 60);
                if (engine != null) {
                    try {
                        engine.play();
                    } catch (Throwable ignored) {
                    }
                }
            }
        };

        if (context != null) {
            context.getApplicationContext();
        } else {
            InnerManager.getContext();
        }
        taskExecutor = new TaskExecutor();
        engine = com.bytedance.sdk.dp.host.vod.u1219.ᔋ();
        playbackParams = new PlaybackParams();
        playbackParams.setSpeed(1.0f);
        engine.setPlaybackParams(playbackParams);
    }

    @Override
    public void setSurface(Surface surface) {
        // Marks the surface as present so later startPlayback calls run immediately instead of
        // queuing.
        surfaceAttached = true;
        if (engine != null) {
            engine.setSurface(surface);
        }
        // 开始 任务执行
        if (taskExecutor != null) {
            taskExecutor.start();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (engine != null) {
            engine.setLooping(looping);
        }
    }

    @Override
    public void release() {
        // Cleared so that a later startPlayback queues again. Removing all handler messages stops
        // the 60 ms progress loop.
        surfaceAttached = false;
        if (taskExecutor != null) {
            taskExecutor.stop();
        }
        handler.removeCallbacksAndMessages(null);
        if (engine != null) {
            try {
                // release player 释放
                engine.releaseAsync();
            } catch (Throwable ignored) {

            }
        }
    }

    @Override
    public void bindListeners() {
        // 监听 播放
        if (engine != null) {
            // 注册 播放 监听
            engine.setListener(playerListener);
            // One listener object handles both the engine's events and its SAR changes.
            engine.setSARChangeListener(playerListener);
        }
    }

    @Override
    public boolean isPlaying() {
        // Relies on getPlaybackState mapping engine state 1 to 1. A null engine gives 0, so the
        // result is false.
        return getPlaybackState() == 1;
    }

    @Override
    public void setDataSource(VideoInfo videoInfo) {
        // A new source re-enables event delivery, even if the last one ended in state 3.
        suppressEvents = false;
        if (engine != null) {
            try {
                // 播放 视频 信息
                engine.setVideoModel(com.bytedance.sdk.dp.host.vod.u1219.ᙌ(videoInfo));
            } catch (Throwable e) {
                LG.e("TTPlayer", "setDataSource1", e);
            }
        }
    }

    @Override
    public void setUrl(String url, Map<String, String> headers) {
        suppressEvents = false;
        if (engine != null) {
            // A non-empty file_hash header is used as the data-loader key. Otherwise the key is
            // derived from the url.
            String key = headers.get("file_hash");
            if (TextUtils.isEmpty(key)) {
                key = com.bytedance.sdk.dp.utils.u851.ݔ(url);
            }
            engine.setDirectUrlUseDataLoader(url, key);
        }
    }

    @Override
    public void seekTo(long timeMs) {
        if (engine != null) {
            // The position is narrowed to int, so values above 2,147,483,647 ms wrap. The
            // completion result is ignored.
            engine.seekTo(Long.valueOf(timeMs).intValue(), new SeekCompletionListener() {
                @Override
                public void onCompletion(boolean b) {
                }
            });
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (engine != null) {
            playbackParams.setSpeed(speed);
            engine.setPlaybackParams(playbackParams);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (engine != null) {
            // 最大的 音量
            float max = engine.getMaxVolume();
            // The inputs are fractions of the engine's maximum. For example, 0.5 with a maximum of
            // 15 sets 7.5.
            engine.setVolume(leftVolume * max, rightVolume * max);
        }
    }

    @Override
    public void startPlayback() {
        if (surfaceAttached) {
            progressTask.run();
        } else {
            // no surface yet: queue playback until it is attached
            if (taskExecutor != null) {
                // The executor is stopped before posting, so the task waits until setSurface calls
                // start.
                taskExecutor.stop();
                taskExecutor.post(progressTask);
            }
        }
    }

    @Override
    public void pausePlayback() {
        // Progress ticks stop even when the engine is not playing. pause is only called in state
        // 1.
        handler.removeMessages(1001);
        if (engine != null && engine.getPlaybackState() == 1) {
            try {
                engine.pause();
            } catch (Throwable ignored) {

            }
        }
    }

    @Override
    public long getCurrentPosition() {
        if (engine != null) {
            return engine.getCurrentPlaybackTime();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (engine != null) {
            return engine.getDuration();
        }
        return 0;
    }

    @Override
    public float getSpeed() {
        return playbackParams.getSpeed();
    }

    @Override
    public int getBufferedPosition() {
        if (engine != null) {
            return engine.getLoadedProgress();
        }
        return 0;
    }

    @Override
    public long getWatchedDuration() {
        if (engine != null) {
            return engine.getWatchedDuration();
        }
        return 0;
    }

    @Override
    public int getPlaybackState() {
        if (engine == null) {
            return 0;
        }
        int state = engine.getPlaybackState();
        // States 1, 2 and 3 pass through unchanged. Any other value maps to 0.
        switch (state) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (listener != null) {
                listener.a(getCurrentPosition());
            }
            // Re-posts itself every 60 ms until removeMessages(1001) runs in pausePlayback or
            // onPlaybackStateChanged, or release clears the handler.
            handler.sendEmptyMessageDelayed(1001, 60);
        }
    }

    // 播放器 监听
    private final PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onBufferingUpdate(TTVideoEngine engine, int percent) {
            if (suppressEvents) {
                return;
            }
            LG.d("TTPlayer", "onBufferingUpdate: " + percent);
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            if (suppressEvents) {
                return;
            }
            LG.d("TTPlayer", "onCompletion");
            if (listener != null) {
                listener.c();
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            LG.d("TTPlayer", "onError: " + error.toString());
            // Errors are always reported, even while suppressed. The flag is reset so later
            // callbacks flow again.
            suppressEvents = false;
            if (listener != null) {
                listener.ᙌ(error.code, error.toString(), null);
            }
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) {
            if (suppressEvents) {
                return;
            }
            LG.d("TTPlayer", "onLoadStateChanged: " + state);
            if (listener != null) {
                // Load states become codes -31, -32 and -33 for states 1, 2 and 3. Any other state
                // gives -30. For example, state 2 reports -32.
                int code = -30;
                if (state == 1) {
                    code = -31;
                } else if (state == 2) {
                    code = -32;
                } else if (state == 3) {
                    code = -33;
                }
                listener.a(code, 0);
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
            if (suppressEvents) {
                return;
            }
            LG.d("TTPlayer", "onPlaybackStateChanged: " + state);
            // Playback states map to -40 to -43. State 0 reports -40 and stops ticks; state 1
            // reports -41 and starts them.
            int code = -40;
            if (state == 0) {
                handler.removeMessages(1001);
            } else if (state == 1) {
                code = -41;
                handler.sendEmptyMessageDelayed(1001, 60);
            } else if (state == 2) {
                code = -42;
                handler.removeMessages(1001);
            } else if (state == 3) {
                // Set before the listener call, so this -43 is still delivered but later gated
                // callbacks are dropped.
                suppressEvents = true;
                code = -43;
                handler.removeMessages(1001);
            }
            if (listener != null) {
                listener.a(code, 0);
            }
        }

        @Override
        public void onPrepare(TTVideoEngine engine) {
            if (suppressEvents) {
                return;
            }
            LG.d("TTPlayer", "onPrepare");
        }

        @Override
        public void onPrepared(TTVideoEngine engine) {
            if (suppressEvents) {
                return;
            }
            LG.d("TTPlayer", "onPrepared");
            if (listener != null) {
                listener.a();
                // Reports the engine's raw size, with no SAR scaling, unlike onVideoSizeChanged.
                listener.b(engine.getVideoWidth(), engine.getVideoHeight());
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {
            // After state 3, the first render silently clears the flag and restarts ticks without
            // calling listener.b().
            if (suppressEvents) {
                suppressEvents = false;
                handler.sendEmptyMessageDelayed(1001, 60);
                return;
            }
            LG.d("TTPlayer", "onRenderStart");
            handler.sendEmptyMessageDelayed(1001, 60);
            if (listener != null) {
                listener.b();
            }
        }

        @Override
        public void onSARChanged(int num, int den) {
            LG.d("TTPlayer", "onSARChanged: " + num + "， " + den);
            try {
                // Float division, for example 4 and 3 give about 1.333.
                sarRatio = (float) num / den;
            } catch (Throwable ignored) {
                sarRatio = -1;
            }
        }

        @Override
        public void onStreamChanged(TTVideoEngine engine, int type) {
            if (suppressEvents) {
                return;
            }
            LG.d("TTPlayer", "onStreamChanged: " + type);
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
            if (suppressEvents) {
                return;
            }
            LG.d("TTPlayer", "onVideoSizeChanged: " + width + ", " + height);
            if (sarRatio > 0) {
                // Height is divided by the ratio. For example, 720 with a ratio of about 1.333
                // becomes 540.
                height = Math.round(height / sarRatio);
                LG.d("TTPlayer", "onVideoSizeChanged2: " + width + ", " + height);
            }
            if (listener != null) {
                listener.b(width, height);
            }
        }

        @Override
        public void onVideoStatusException(int status) {
            LG.d("TTPlayer", "onVideoStatusException: " + status);
            // Like onError, this ignores suppressEvents and re-enables delivery before reporting
            // the status as an error.
            suppressEvents = false;
            if (listener != null) {
                listener.ᙌ(status, "video status error", null);
            }
        }
    };
}
