package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Decides the scale type from the video's size and ignores scale requests from outside.
 */
public class RenderScaleWrapper implements xyz.doikki.videoplayer.render.u1219 {
    private xyz.doikki.videoplayer.render.u1219 delegate;

    RenderScaleWrapper(@NonNull xyz.doikki.videoplayer.render.u1219 delegate) {
        this.delegate = delegate;
    }

    @Override
    public View getView() {
        return delegate.getView();
    }

    @Override
    public void release() {
        delegate.release();
    }

    /**
     * Intentionally empty, so the scale type chosen in త cannot be overridden.
     */
    @Override
    public void setScaleType(int scaleType) {

    }

    @Override
    public void setVideoRotation(int degree) {
        delegate.setVideoRotation(degree);
    }

    @Override
    public void త(int videoWidth, int videoHeight) {
        // Sizes that are zero or negative are ignored, leaving the size and scale unchanged.
        if (videoWidth> 0 && videoHeight > 0) {
            delegate.త(videoWidth, videoHeight);
            // 按视频宽高比选择缩放类型
            if (videoHeight > videoWidth) {
                // Portrait videos use scale type 5 and all other videos use 0. A square video
                // counts as landscape.
                delegate.setScaleType(5);
            } else {
                delegate.setScaleType(0);
            }
        }
    }

    @Override
    public void ሙ(@NonNull xyz.doikki.videoplayer.player.u1219 player) {
        delegate.ሙ(player);
    }
}
