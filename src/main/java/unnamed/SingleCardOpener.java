/*
 * Opens a single video card. The scene from the params is normalized through SceneUtils, with
 * open_sv_daoliu_card used when that gives an empty result. The UI type, params and scene go to a
 * new VideoSingleCardPresenter, which is then shown with the callback.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class SingleCardOpener {

    private String scene;

    private SingleCardOpener() {
    }

    public static SingleCardOpener newInstance() {
        return new SingleCardOpener();
    }

    public void open(DPWidgetVideoSingleCardParams p, IDPWidgetFactory.Callback callback, int uiType) {
        // Null params are treated as an empty scene, so they still reach the presenter with the
        // default scene.
        scene = SceneUtils.normalizeScene(p == null ? "" : p.mScene);
        if (TextUtils.isEmpty(scene)) {
            scene = "open_sv_daoliu_card";
        }
        VideoSingleCardPresenter presenter = new VideoSingleCardPresenter();
        presenter.init(uiType, p, scene);
        presenter.show(callback);
    }
}
