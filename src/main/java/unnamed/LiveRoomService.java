/*
 * Contract that adds live-room calls to IDPLiveService: setup from a LiveConfig and context, token
 * refresh, a follow-list view with empty and error listeners, live card and preview cover views,
 * preview start and stop, and room binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.ILiveListener;

public interface LiveRoomService extends IDPLiveService {

    void init(@NonNull DPSdkConfig.LiveConfig config, @NonNull Context context);

    void onTokenRefresh();

    View getFollowListView(@Nullable String title);

    void refreshFollowListView();

    /**
     * Both follow-list listeners are required non-null and receive Boolean values.
     */
    void setFollowListViewEmptyListener(@NonNull ValueListener<Boolean> listener);

    void setFollowListViewErrorListener(@NonNull ValueListener<Boolean> listener);

    boolean isLiveInitialized();

    /**
     * May return null, so callers must check before adding the card to a layout; the two ints set
     * tab text sizing.
     */
    @Nullable
    View getLiveCardView(@Nullable Context context, int tabTextSize, int tabTextLineSize);

    void enterRoomWithDraw();

    void startPreview(@Nullable View view);

    void stopPreview(@Nullable View view, boolean stop);

    void prepareLive(@NonNull ILiveListener listener);

    /**
     * The view and every string may be null by their annotations, while the three trailing flags
     * are plain booleans that must always be given.
     */
    void bindRoom(@Nullable View view, @Nullable String entranceForm, @Nullable String liveId, @Nullable String openId, @Nullable String liveStyle, boolean clickClose, boolean animate, boolean useAvatarAnimation);

    boolean isLive();

    /**
     * cover and text must be non-null while context may be null, and the returned view may itself
     * be null.
     */
    @Nullable
    PreviewCoverView makePreviewCoverView(@Nullable Context context, @NonNull String cover, @NonNull String text);
}
