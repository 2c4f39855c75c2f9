/*
 * Wraps another IRenderView and forwards every call to it except setScaleType, which it ignores.
 * As a result, only setVideoSize decides the delegate's scale type, based on the video's shape.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public class RenderScaleWrapper implements xyz.doikki.videoplayer.render.IRenderView {
    private xyz.doikki.videoplayer.render.IRenderView delegate;

    RenderScaleWrapper(@NonNull xyz.doikki.videoplayer.render.IRenderView delegate) {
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
     * Intentionally empty, so the scale type chosen in setVideoSize cannot be overridden.
     */
    @Override
    public void setScaleType(int scaleType) {

    }

    @Override
    public void setVideoRotation(int degree) {
        delegate.setVideoRotation(degree);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are dropped entirely: neither the size nor a scale type reaches the
        // delegate.
        if (videoWidth> 0 && videoHeight > 0) {
            delegate.setVideoSize(videoWidth, videoHeight);
            // 按视频宽高比选择缩放类型
            if (videoHeight > videoWidth) {
                // Taller-than-wide picks 5 and anything else picks 0: 720x1280 gives 5, while
                // 1920x1080 and a square 1080x1080 both give 0.
                delegate.setScaleType(5);
            } else {
                delegate.setScaleType(0);
            }
        }
    }

    @Override
    public void attachToPlayer(@NonNull xyz.doikki.videoplayer.player.AbstractPlayer player) {
        delegate.attachToPlayer(player);
    }

    @Override
    public android.graphics.Bitmap doScreenShot() {
        return delegate.doScreenShot();
    }
}
