/*
 * Render view factory for the video player that wraps each new TextureRenderView in a
 * RenderScaleWrapper; create returns a fresh factory on every call.
 */
package unnamed;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

public class RenderFactoryProvider extends RenderViewFactory {

    public static RenderFactoryProvider create() {
        return new RenderFactoryProvider();
    }



    @Override
    public IRenderView createRenderView(Context context) {
        RenderScaleWrapper wrapper = new RenderScaleWrapper(new TextureRenderView(context));
        return wrapper;
    }
}
