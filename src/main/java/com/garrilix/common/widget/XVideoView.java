package com.garrilix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The overlay of one feed page: its child cover picture (iv_thumb) stays until the shared player
 * attached to this page starts playing.
 */
public class XVideoView extends FrameLayout implements IControlComponent {

    public XVideoView(@NonNull Context context) {
        super(context);
    }

    public XVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageView thumb() {
        return findViewById(com.garrilix.common.R.id.iv_thumb);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        ImageView thumb = thumb();
        if (thumb == null) return;
        if (playState == VideoView.STATE_IDLE) {
            thumb.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PLAYING) {
            thumb.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
