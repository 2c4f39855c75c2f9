/*
 * Instances come only from create. Each loadCard call hands params and callback to a new
 * UniversalWidgetTask with a fixed card identifier and loads it.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class UniversalWidgetLoader {

    private UniversalWidgetLoader() {

    }

    public static UniversalWidgetLoader create() {
        return new UniversalWidgetLoader();
    }


    public void loadCard(DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        new UniversalWidgetTask("open_sv_daoliu_card", params, callback).load();
    }
}
