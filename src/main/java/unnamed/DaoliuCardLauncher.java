/*
 * Builds a card request from the caller's push parameters and status callback.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * 投放的开放卡片启动器
 */
public class DaoliuCardLauncher {
    private DaoliuCardLauncher() {
    };

    public static DaoliuCardLauncher create() {
        DaoliuCardLauncher instance = new DaoliuCardLauncher();
        return instance;
    }

    /**
     * 启动开放卡片
     * @param params 卡片的启动参数
     * @param callback 请求状态的回调
     */
    public void openDaoliuCard(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback){
        DaoliuCardRequest request = new DaoliuCardRequest();
        // The fixed tag "open_sv_daoliu_card" is passed with the params, so every request from
        // this launcher carries the same tag.
        request.setParams(params, "open_sv_daoliu_card");
        request.setCallback(callback);
    }
}
