package unnamed;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Makes the content SDK's draw widgets.
 */
public class DrawWidgetProvider {
    private static final DrawWidgetProvider INSTANCE = new DrawWidgetProvider();

    public static DrawWidgetProvider getInstance() {
        return INSTANCE;
    }

    public IDPWidget createDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }
}
