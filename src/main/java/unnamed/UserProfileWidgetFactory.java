/*
 * Builds the user-profile widget for the page type in the parameters. The home page, focus page
 * and favorite-video page each get their own fragment, which is initialized with the parameters
 * and a null second argument before it is returned. Any other page type throws
 * IllegalArgumentException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.likes.LikedVideoFragment;
import com.bytedance.sdk.dp.proguard.likes.UserFavoriteFragment;
import com.bytedance.sdk.dp.proguard.likes.UserHomePageFragment;

public class UserProfileWidgetFactory implements WidgetFactory<DPWidgetUserProfileParam> {

    @Override
    public IDPWidget createWidget(@NonNull DPWidgetUserProfileParam param) {
        BaseWidget<DPHomePageViewModel, DPWidgetUserProfileParam> widget = null;
        // A null page type throws NullPointerException before any case is checked.
        switch (param.mPageType) {
            case USER_HOME_PAGE:
                widget = new UserHomePageFragment();
                widget.init(param, null);
                break;
            case USER_FOCUS_PAGE:
                widget = new UserFavoriteFragment();
                widget.init(param, null);
                break;
            case USER_FAVORITE_VIDEO_PAGE:
                widget = new LikedVideoFragment();
                widget.init(param, null);
                break;
            default:
                throw new IllegalArgumentException("not valid page type");
        }
        return widget;
    }
}
