/*
 * Holds the widget parameters of one feed, as a draw, grid or user-profile configuration, and
 * reads shared settings through one set of getters. Each getter checks the draw parameters first,
 * then the grid ones, and some also check the user-profile ones. A getter falls back to null or
 * false when no configuration holds the setting. Instances come from create and are filled in by
 * the chained setters.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;

public class FeedParams {
    private FeedParams() {

    }

    public DPWidgetDrawParams drawParams;
    public DPWidgetGridParams gridParams;
    public DPWidgetUserProfileParam userProfileParams;

    /**
     * Defaults used when the setters are not called: type 1 and category "others".
     */
    public int type = 1;
    public String category = "others";

    public static FeedParams create() {
        return new FeedParams();
    }

    public String getScene() {
        // If several configurations are set, the draw one wins; a feed with both draw and grid
        // parameters reports the draw scene.
        if (drawParams != null) {
            return drawParams.mScene;
        }
        if (gridParams != null) {
            return gridParams.mScene;
        }
        if (userProfileParams != null) {
            return userProfileParams.mScene;
        }
        return null;
    }

    public FeedParams setCategory(String category) {
        this.category = category;
        return this;
    }

    public boolean isDisableLuckView() {
        if (drawParams != null) {
            return drawParams.mDisableLuckView;
        }
        if (gridParams != null) {
            return gridParams.mDisableLuckView;
        }
        if (userProfileParams != null) {
            return userProfileParams.mDisableLuckView;
        }
        return false;
    }

    public FeedParams setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Ad code ids and the ad listener come only from draw or grid parameters; with only
     * user-profile parameters they are null.
     */
    public String getNativeAdCodeId() {
        if (drawParams != null) {
            return drawParams.mNativeAdCodeId;
        }
        if (gridParams != null) {
            // Grid parameters keep the draw ad ids under their own field names.
            return gridParams.mDrawNativeAdCodeId;
        }
        return null;
    }

    public IDPAdListener getAdListener() {
        if (drawParams != null) {
            return drawParams.mAdListener;
        }
        if (gridParams != null) {
            return gridParams.mAdListener;
        }
        return null;
    }

    public String getAdCodeId() {
        if (drawParams != null) {
            return drawParams.mAdCodeId;
        }
        if (gridParams != null) {
            return gridParams.mDrawAdCodeId;
        }
        return null;
    }

    public IDPDrawListener getListener() {
        if (drawParams != null) {
            return drawParams.mListener;
        }
        if (gridParams != null) {
            return gridParams.mListener;
        }
        if (userProfileParams != null) {
            return userProfileParams.mIDPDrawListener;
        }
        return null;
    }

    public FeedParams setUserProfileParams(DPWidgetUserProfileParam userProfileParams) {
        this.userProfileParams = userProfileParams;
        return this;
    }

    /**
     * Only draw parameters can hide the follow control; every other configuration returns false.
     */
    public boolean isHideFollow() {
        if (drawParams != null) {
            return drawParams.mIsHideFollow;
        }
        return false;
    }

    public FeedParams setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
        return this;
    }
}
