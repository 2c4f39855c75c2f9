/*
 * LiveRoomService with no behaviour: all three state queries report false, all three view
 * factories return null, and every action or listener registration is ignored. No state is kept,
 * so no sequence of calls changes these answers.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.ILiveListener;

public class NoOpLiveRoomService implements LiveRoomService {

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void setFollowListViewEmptyListener(@NonNull ValueListener<Boolean> listener) {

    }

    @Override
    public void setFollowListViewErrorListener(@NonNull ValueListener<Boolean> listener) {


    }

    @Override
    public boolean isLiveInited() {
        // Stays false even after init, since init does nothing.
        return false;
    }

    @Override
    public void init(@NonNull DPSdkConfig.LiveConfig liveConfig, @NonNull Context context) {

    }

    @Override
    public boolean isLiveInitialized() {
        return false;
    }

    @Override
    public void setPersonalRec(boolean isPersonalRec) {

    }

    @Override
    public void onTokenRefresh() {

    }

    @Override
    public void registerLiveListener(@NonNull ILiveListener listener) {

    }

    /**
     * Callers must handle null, as this always returns it.
     */
    @Override
    @Nullable
    public PreviewCoverView makePreviewCoverView(@Nullable Context context, @NonNull String title, @NonNull String subTitle) {
        return null;
    }

    @Override
    public void prepareLive(@NonNull ILiveListener listener) {

    }

    @Override
    public void enterRoomWithDraw() {

    }

    @Override
    public View getFollowListView(@Nullable String params) {
        return null;
    }

    @Override
    public void refreshFollowListView() {


    }

    @Override
    public void bindRoom(@Nullable View view, @Nullable String domain, @Nullable String roomId, @Nullable String previewImage, @Nullable String previewText, boolean showGoldIcon, boolean showFans, boolean isVertical) {


    }

    @Override
    public void startPreview(@Nullable View view) {

    }

    @Override
    @Nullable
    public View getLiveCardView(@Nullable Context context, int width, int height) {
        return null;
    }

    @Override
    public void stopPreview(@Nullable View view, boolean isVertical) {

    }
}
